package com.nd.sdp.im.transportlayer.crossprocess.notification;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;

/**
 * A notification about one message that the client process sent.
 */
public abstract class BaseMessageNotificationAction extends BaseNotificationAction {

    protected BaseSdpMessage mMessage;

    public BaseMessageNotificationAction(BaseSdpMessage message) {
        super();
        if (message == null) {
            throw new IllegalArgumentException("message == null");
        }
        mMessage = message;
    }
}
