package com.nd.android.coresdk.business;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

/**
 * A business that works on one conversation; the conversation makes it with itself as argument.
 */
public abstract class AbstractConversationBusiness implements IBusiness {
    protected final IIMConversation mConversation;

    public AbstractConversationBusiness(IIMConversation conversation) {
        mConversation = conversation;
    }

    public IIMConversation getConversation() {
        return mConversation;
    }

    public String getConversationId() {
        return mConversation.getConversationId();
    }
}
