package com.nd.android.coresdk.message.messageSender;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * The last step of sending a message of a conversation.
 */
public interface IMessageSender {
    void sendMessage(IMMessage message, IMConversationImpl conversation);
}
