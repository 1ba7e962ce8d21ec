package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * An observer of all messages that is also told when a message's flag changes.
 */
public interface IFlagIMObserver extends IIMObserver {
    void onMessageFlagChanged(ISDPMessage message, int oldFlag, int newFlag, String conversationId);
}
