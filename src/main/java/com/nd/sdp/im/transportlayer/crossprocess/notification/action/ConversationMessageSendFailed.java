/*
 * Notification action that reports a conversation message whose sending failed, calling
 * onConversationMessageSendFailed with mMessage from BaseMessageNotificationAction. A
 * RemoteException is only printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class ConversationMessageSendFailed extends BaseMessageNotificationAction {

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onConversationMessageSendFailed(mMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ConversationMessageSendFailed(BaseSdpMessage message) {
        super(message);
    }
}
