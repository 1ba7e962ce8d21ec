package com.nd.android.coresdk.message.messageReceiver;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;

/**
 * One-to-one messages between people (the user's own, or a person's). A conversation not known
 * yet is made from what the server says about it (the other member); without an answer the
 * message is only acknowledged.
 */
public class P2PMessageReceiver extends AbstractMessageReceiver {

    @Override
    protected IIMConversation getConversation(IMMessage message) {
        String conversationId = message.getConversationId();
        ConversationManager manager = Instance.get(ConversationManager.class);
        IIMConversation conversation = manager.getConversation(conversationId);
        if (conversation != null) {
            return conversation;
        }
        String chatter = message.isFromSelf() ? null : message.getSender();
        if (TextUtils.isEmpty(chatter)) {
            ConversationInfo info = IMCoreApiCom.getConversationInfo(conversationId);
            chatter = info == null ? null : info.getMember();
        }
        if (TextUtils.isEmpty(chatter)) {
            IMSDKMessageUtils.ackAndAddToInbox(message, "unknown p2p conversation");
            return null;
        }
        return manager.createConversation(conversationId, chatter, 0);
    }

    @Override
    public int getConversationType() {
        return 0;
    }

    @Override
    public boolean isValid(IMMessage message) {
        return message.isFromSelf() || IMSDKMessageUtils.isPersonalUser(message.getSender());
    }
}
