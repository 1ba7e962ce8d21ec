package com.nd.android.coresdk.common;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * An observer that ignores every event; subclasses override the ones they need.
 */
public abstract class DefaultMessageObserver implements ICommonObserver {
    @Override
    public void onMessageSend(IMessage message) {
    }

    @Override
    public void onMessageReceived(IMessage message) {
    }

    @Override
    public void onMessageDeleted(IMessage message, String conversationId) {
    }

    @Override
    public void onMessageRecalled(IMessage message) {
    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String conversationId) {
    }

    @Override
    public void onIMConnectionStatusChanged(int status) {
    }

    @Override
    public void onForceOffLine() {
    }
}
