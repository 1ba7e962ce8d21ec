package com.nd.android.coresdk.service;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilderFactory;

/**
 * Making messages, and acknowledging a received one to the server.
 */
public interface MessageService {
    IMessageBuilderFactory getMessageFactory();

    void ackMessage(IMMessage msg);
}
