package com.nd.android.im.extend.interfaces.notification;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Makes the notification of a received message; of several factories, the valid one with the highest
 * priority is used.
 */
public interface IMsgNotificationFactory {

    /**
     * @return the notification, or null when the message gets none
     */
    IMsgNotification get(ISDPMessage msg);

    int getPriority();

    boolean isValid(ISDPMessage msg);
}
