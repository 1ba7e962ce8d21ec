package com.nd.hy.android.commons.bus;

/**
 * Gets the events it was registered for with EventBus.registerReceiver.
 */
public interface EventReceiver<T> {

    void onEvent(String eventName, T data);
}
