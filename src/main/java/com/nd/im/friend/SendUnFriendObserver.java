/*
 * Watches outgoing chat messages. When a send ends in a state other than sending or success and
 * carries the not-friend reason code, it inserts a local-only tip into the same conversation. The
 * tip holds an add-friend event link for the chatter. Only onMessageSend does any work; the other
 * callbacks are empty.
 */
package com.nd.im.friend;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;
import com.nd.im.friend.ui.activity.UnFriendRichTipMsgBody;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SendUnFriendObserver implements ICommonObserver {
    public static final String UNFRIEND_CHAT_CODE = "IMCORE/NOT_FRIEND";
    public static final String ADD_FRIEND_URL = "event://im_event_operate_friend_request?operate=1&uid=";

    @Override
    public void onMessageReceived(IMessage message) {

    }

    @Override
    public void onMessageSend(IMessage message) {
        try {
            // The conversation is looked up before the message is translated. Any exception
            // anywhere in this handler is caught and only printed.
            IConversation con = _IMManager.instance.getConversation(message.getConversationId());
            ISDPMessage msg = MessageTransfer.translate(message);
            if (msg == null) {
                return;
            }

            // Messages still sending or already delivered are ignored, so only sends in some other
            // final state reach the reason check.
            if (msg.getStatus() == MessageStatus.SEND_SENDING) {
                return;
            }

            if (msg.getStatus() == MessageStatus.SEND_SUCCESS) {
                return;
            }

            Object reason = msg.getExtraValue("REASON");
            // Calling equals on the constant means a null or non-string reason just returns
            // instead of throwing.
            if (!UNFRIEND_CHAT_CODE.equals(reason)) {
                return;
            }

            sendUnFriendTipMsg(con, con.getChatterURI());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageRecalled(IMessage message) {

    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String uri) {

    }

    @Override
    public void onMessageDeleted(IMessage message, String operator) {

    }

    @Override
    public void onForceOffLine() {

    }

    @Override
    public void onIMConnectionStatusChanged(int i) {

    }

    private void sendUnFriendTipMsg(IConversation con, String chatterUri) {
        String contentMessage = ADD_FRIEND_URL + chatterUri;
        UnFriendRichTipMsgBody msgBody = new UnFriendRichTipMsgBody(contentMessage);
        CustomMessageBuilder msgBuilder = new CustomMessageBuilder(msgBody);
        // The local-only flag is set on the builder before build(), so the built message carries
        // it when it is handed to the conversation.
        msgBuilder.setLocalOnly();
        final IMMessage msg = (IMMessage) msgBuilder.build();
        con.sendMessage(new SDPMessageImpl(msg));
    }
}
