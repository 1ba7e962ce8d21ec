/*
 * Notification action that reports a successfully sent conversation message to
 * onConversationMessageSendSuccess, adding the message id and time the constructor received.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class ConversationMessageSendSuccess extends BaseMessageNotificationAction {

    private long mMsgId;
    private long mMsgTime;

    @Override
    protected void doAction() {
        try {
            // mMessage comes from BaseMessageNotificationAction; a RemoteException is printed
            // rather than reported.
            mNotificationOperator.onConversationMessageSendSuccess(mMessage, mMsgId, mMsgTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ConversationMessageSendSuccess(BaseSdpMessage message, long msgId, long msgTime) {
        super(message);
        this.mMsgId = msgId;
        this.mMsgTime = msgTime;
    }
}
