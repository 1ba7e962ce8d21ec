package com.nd.android.coresdk.contact.impl;

import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;

/**
 * A person: a user uri (short numeric ids). Checked last.
 */
public class ContactType_Person implements IContactType {

    @Override
    public int getType() {
        return ContactType.PERSON.getValue();
    }

    @Override
    public String getDesc() {
        return ContactType.PERSON.getDesc();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isValid(String contactId) {
        return IMSDKMessageUtils.isPersonalUser(contactId);
    }

    @Override
    public IMConversationImpl createConversation(ConversationBean conversationBean) {
        return new IMConversationImpl_P2P(conversationBean);
    }

    /**
     * Higher priority first.
     */
    @Override
    public int compareTo(IContactType another) {
        return Integer.compare(another.getPriority(), getPriority());
    }
}
