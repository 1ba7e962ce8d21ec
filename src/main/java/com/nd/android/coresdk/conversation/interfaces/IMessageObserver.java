package com.nd.android.coresdk.conversation.interfaces;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * Told of the message events of one conversation. onMessageDeleted gets a null message when the
 * whole conversation was emptied.
 */
public interface IMessageObserver {
    void onMessageSend(IMessage message);

    void onMessageReceived(IMessage message);

    void onMessageDeleted(IMessage message, String conversationId);

    void onMessageRecalled(IMessage message);

    void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String conversationId);
}
