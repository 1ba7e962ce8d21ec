package com.nd.sdp.im.transportlayer.core;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

/**
 * Delivers notifications to the client process: an action waits in a queue until the notify
 * service is bound.
 */
public interface ICoreLayerNotificationOperatorProxy {

    void enqueue(BaseNotificationAction action);

    void clearDelayedActions();
}
