package com.nd.ent.lifecycle.manager;

/**
 * Told about the start, stop and destroy of the page it was registered with through Vita.with.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
