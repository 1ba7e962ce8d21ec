package com.nd.sdp.android.lifecycle.manager;

/**
 * What a LifecycleManager forwards the lifecycle to.
 */
public interface LifecycleTracker extends LifecycleListener {
}
