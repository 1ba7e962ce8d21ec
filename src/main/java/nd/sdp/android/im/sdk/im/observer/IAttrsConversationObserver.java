package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A conversation observer that is also told when a message's attributes change.
 */
public interface IAttrsConversationObserver extends IFlagConversationObserver {
    void onMessageAttrsChanged(ISDPMessage message, String oldAttrs, String sourceId);
}
