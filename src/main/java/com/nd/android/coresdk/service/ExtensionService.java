package com.nd.android.coresdk.service;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.android.coresdk.message.messageReceiver.IMessageReceiver;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;

/**
 * What modules plug into the core SDK: receivers of a conversation type, conversation creators,
 * body parsers, observers of all messages, and the thumbnail maker.
 */
public interface ExtensionService {
    void registerMessageReceiver(int msgType, IMessageReceiver receiver);

    void setCreateThumbCallback(ICreateThumbCallback callback);

    void registerConversationCreator(int entityType, IConversationCreator conversationCreator);

    void registerCommonObserver(ICommonObserver observer);

    void registerMessageBodyParser(String bodyType, IBodyParser bodyParser);
}
