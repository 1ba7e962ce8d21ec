package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Told of every message event of the SDK (sent, received, deleted, recalled), connection
 * changes and being forced offline.
 */
public interface IIMObserver {
    void onMessageReceived(ISDPMessage message);

    void onMessageSend(ISDPMessage message);

    void onMessageDeleted(ISDPMessage message, String reserved);

    void onIMConnectionStatusChanged(IMConnectionStatus status);

    void onMessageRecalled(ISDPMessage message);

    void onForceOffLine();
}
