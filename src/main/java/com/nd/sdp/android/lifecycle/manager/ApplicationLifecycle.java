package com.nd.sdp.android.lifecycle.manager;

/**
 * The application never stops: a listener is started when it is added.
 */
class ApplicationLifecycle implements Lifecycle {
    @Override
    public void addListener(LifecycleListener listener) {
        listener.onCreate(null);
        listener.onStart();
        listener.onResume();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }
}
