/*
 * Notification action that reports a failed burn of a message through onBurnMessageFailed, using
 * mMessage inherited from BaseMessageNotificationAction. A RemoteException is only printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class BurnMessageFailed extends BaseMessageNotificationAction {

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onBurnMessageFailed(mMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public BurnMessageFailed(BaseSdpMessage message) {
        super(message);
    }
}
