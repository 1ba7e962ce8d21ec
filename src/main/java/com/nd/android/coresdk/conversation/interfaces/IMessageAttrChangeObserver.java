package com.nd.android.coresdk.conversation.interfaces;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * Told when the attributes (a JSON object) of a message of the conversation change: the old
 * attributes, and the id of who changed them when known.
 */
public interface IMessageAttrChangeObserver {
    void onMessageAttrsChanged(IMessage message, String oldAttrs, String sourceId);
}
