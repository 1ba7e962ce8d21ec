package com.nd.sdp.android.lifecycle.manager;

import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The lifecycle of the Activity or Fragment a headless fragment is attached to. A listener added
 * late is brought up to the current state.
 */
class ActivityFragmentLifecycle implements Lifecycle {
    private final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    private boolean isCreated;
    private boolean isStarted;
    private boolean isResumed;
    private boolean isDestroyed;

    @Override
    public synchronized void addListener(LifecycleListener listener) {
        listeners.add(listener);
        if (isDestroyed) {
            listener.onDestroy();
            return;
        }
        if (isCreated) {
            listener.onCreate(null);
        }
        if (isStarted) {
            listener.onStart();
        }
        if (isResumed) {
            listener.onResume();
        }
    }

    @Override
    public synchronized void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    synchronized void onCreate(Bundle savedInstanceState) {
        isCreated = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onCreate(savedInstanceState);
        }
    }

    synchronized void onStart() {
        isStarted = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onStart();
        }
    }

    synchronized void onResume() {
        isResumed = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onResume();
        }
    }

    synchronized void onPause() {
        isResumed = false;
        for (LifecycleListener listener : snapshot()) {
            listener.onPause();
        }
    }

    synchronized void onStop() {
        isStarted = false;
        for (LifecycleListener listener : snapshot()) {
            listener.onStop();
        }
    }

    synchronized void onDestroy() {
        isDestroyed = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroy();
        }
    }

    private LifecycleListener[] snapshot() {
        return listeners.toArray(new LifecycleListener[0]);
    }
}
