package com.nd.android.coresdk.contact.interfaces;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;

/**
 * A kind of contact a one-to-one conversation can be with (a person, an agent, a public account,
 * ...): whether a contact uri is of this kind, its type code, and how its conversation is made.
 * Kinds are tried highest priority first.
 */
public interface IContactType extends Comparable<IContactType> {
    int getType();

    String getDesc();

    int getPriority();

    boolean isValid(String contactId);

    IMConversationImpl createConversation(ConversationBean conversationBean);
}
