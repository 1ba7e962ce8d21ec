package com.nd.android.coresdk.conversation.interfaces;

/**
 * Told when the user deletes a conversation, with its local id and its server id (either may be
 * null when it is not known).
 */
public interface OnConversationDeleteListener {
    void onDelete(String localConversationId, String serverConversationId);
}
