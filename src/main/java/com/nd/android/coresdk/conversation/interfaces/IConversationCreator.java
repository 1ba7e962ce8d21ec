package com.nd.android.coresdk.conversation.interfaces;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;

/**
 * Makes the conversation object of one conversation type (entity group value) from its stored
 * bean; null when it can not be made now.
 */
public interface IConversationCreator {
    IMConversationImpl createConversation(ConversationBean bean);

    int getConversationType();
}
