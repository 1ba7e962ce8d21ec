/*
 * Notification action that forwards the response to a burn request, with its status code and error
 * text, to onBurnMessageResponse. A RemoteException is only printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class BurnMessageResponse extends BaseMessageNotificationAction {

    private int mStatusCode;
    private String mErrorMsg;

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onBurnMessageResponse(mMessage, mStatusCode, mErrorMsg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The message goes to BaseMessageNotificationAction, which supplies mMessage; the status and
     * error text are kept here.
     */
    public BurnMessageResponse(BaseSdpMessage message, int statusCode, String errorMsg) {
        super(message);
        this.mStatusCode = statusCode;
        this.mErrorMsg = errorMsg;
    }
}
