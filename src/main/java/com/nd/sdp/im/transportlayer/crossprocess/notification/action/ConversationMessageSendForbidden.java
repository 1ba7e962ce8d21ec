/*
 * Notification action that reports a conversation message whose sending was forbidden, calling
 * onConversationMessageSendForbidden with the inherited mMessage. A RemoteException is printed and
 * not rethrown.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class ConversationMessageSendForbidden extends BaseMessageNotificationAction {

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onConversationMessageSendForbidden(mMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ConversationMessageSendForbidden(BaseSdpMessage message) {
        super(message);
    }
}
