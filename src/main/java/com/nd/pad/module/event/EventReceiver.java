package com.nd.pad.module.event;

/**
 * Registered with EventCenterT for an event name.
 */
public interface EventReceiver {

    void onReceive(String eventName, byte[] data);
}
