package com.nd.ent.lifecycle.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The lifecycle of an activity or fragment, driven by the headless fragment added to it.
 */
class ActivityFragmentLifecycle implements Lifecycle {

    private final Set<LifecycleListener> lifecycleListeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    private boolean isStarted;
    private boolean isDestroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    void onStart() {
        isStarted = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onStart();
        }
    }

    void onStop() {
        isStarted = false;
        for (LifecycleListener listener : snapshot()) {
            listener.onStop();
        }
    }

    void onDestroy() {
        isDestroyed = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroy();
        }
    }

    private List<LifecycleListener> snapshot() {
        return new ArrayList<>(lifecycleListeners);
    }
}
