package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * Builds one message: its body comes from the builder kind, the options from these setters;
 * build gives null when the body could not be made.
 */
public interface IMessageBuilder {
    IMessage build();

    IMessageBuilder setBurnTime(int burnTime);

    IMessageBuilder setIsTimer(boolean isTimer);

    IMessageBuilder setIsOffline(boolean isOffline);

    IMessageBuilder setIsSendInOrder(boolean isOrder);

    IMessageBuilder setBlinkCode(int level);

    IMessageBuilder setFlag(int flag);

    IMessageBuilder setLocalOnly();
}
