package com.nd.android.coresdk.message.interfaces;

/**
 * Changes how a message of a special conversation (a chat room, for instance) answers who sent
 * it, whether it is the user's own and whether it is stored.
 */
public interface IMessageDecorator {
    boolean isSaveDb();

    boolean isFromSelf();

    String getSender();
}
