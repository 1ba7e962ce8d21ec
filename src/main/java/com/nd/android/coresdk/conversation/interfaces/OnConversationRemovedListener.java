package com.nd.android.coresdk.conversation.interfaces;

/**
 * Told when a conversation leaves the conversation list (deleted, or dropped from the cache).
 */
public interface OnConversationRemovedListener {
    void remove(String conversationId);
}
