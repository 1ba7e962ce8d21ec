package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A conversation observer that is also told when a message's flag changes.
 */
public interface IFlagConversationObserver extends IConversationObserver {
    void onMessageFlagChanged(ISDPMessage message, int oldFlag, int newFlag, String conversationId);
}
