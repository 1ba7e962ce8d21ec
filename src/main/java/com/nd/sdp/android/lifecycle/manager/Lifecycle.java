package com.nd.sdp.android.lifecycle.manager;

/**
 * A source of lifecycle events.
 */
public interface Lifecycle {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
