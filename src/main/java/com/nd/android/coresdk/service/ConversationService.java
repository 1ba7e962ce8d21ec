package com.nd.android.coresdk.service;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

import java.util.List;

/**
 * The user's conversations: found by local or server id or by contact, made, listed and removed.
 */
public interface ConversationService {
    IIMConversation getConversation(String localOrServerId);

    boolean removeConversation(String id);

    List<IIMConversation> getAllRecentConversations();

    /**
     * The conversation with chatter of the entity group type, made when there is none; the
     * contact type may be given (the first value), else it is worked out from the chatter.
     */
    IIMConversation createConversation(String conversationId, String chatter, int entityGroupType, int... contactTypes);

    IIMConversation getConversationByUri(String uri, int entityGroupType);
}
