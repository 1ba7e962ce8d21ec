package com.nd.android.coresdk.message.messageReceiver;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Takes in the received messages of one conversation type (entity group value) that it accepts.
 */
public interface IMessageReceiver {
    void onReceiveMessage(IMMessage message);

    int getConversationType();

    boolean isValid(IMMessage message);
}
