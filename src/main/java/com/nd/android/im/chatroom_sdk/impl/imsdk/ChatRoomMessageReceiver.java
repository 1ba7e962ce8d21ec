/*
 * Handles incoming CHATROOM messages: it accepts every message, attaches a
 * ChatRoomMessageDecorator and hands it to the conversation already held in the conversation
 * cache.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.IMessageReceiver;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class ChatRoomMessageReceiver implements IMessageReceiver {
    @Override
    public int getConversationType() {
        return EntityGroupType.CHATROOM.getValue();
    }

    @Override
    public boolean isValid(IMMessage message) {
        // Every message passes this check.
        return true;
    }

    @Override
    public void onReceiveMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        ConversationManager conversationManager = Instance.get(ConversationManager.class);
        // Only the cache is consulted.
        IIMConversation conversation = conversationManager.getConversationFromCache(message.getConversationId());
        // 不存储聊天室消息,如果会话不在缓存中,直接丢弃
        if (conversation != null) {
            // The decorator is attached before delivery so the conversation already sees isSaveDb
            // false and the chat-room sender rules.
            message.setDecorator(new ChatRoomMessageDecorator(message));
            // Assumes cached conversations are IMConversationImpl; any other type would throw
            // ClassCastException.
            IMConversationImpl conversationImpl = (IMConversationImpl) conversation;
            conversationImpl.onMessageReceived(message);
        }
    }
}
