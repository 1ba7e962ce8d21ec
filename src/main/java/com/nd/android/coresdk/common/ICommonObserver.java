package com.nd.android.coresdk.common;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * Told of every message event of the IM core: sent, received, deleted (a null message meaning the
 * whole conversation), recalled, flag changes, connection status and being forced offline.
 */
public interface ICommonObserver {
    void onMessageSend(IMessage message);

    void onMessageReceived(IMessage message);

    void onMessageDeleted(IMessage message, String conversationId);

    void onMessageRecalled(IMessage message);

    void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String conversationId);

    void onIMConnectionStatusChanged(int status);

    void onForceOffLine();
}
