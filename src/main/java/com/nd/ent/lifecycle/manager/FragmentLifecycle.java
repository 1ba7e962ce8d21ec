package com.nd.ent.lifecycle.manager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 跟随一个无界面 Fragment 的生命周期，通知加入的监听器。
 * 已开始或已销毁时加入的监听器立即收到对应的回调。
 */
class FragmentLifecycle implements Lifecycle {
    private final Set<LifecycleListener> mListeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    private boolean mStarted;
    private boolean mDestroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        mListeners.add(listener);
        if (mDestroyed) {
            listener.onDestroy();
        } else if (mStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        mListeners.remove(listener);
    }

    void onStart() {
        mStarted = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onStart();
        }
    }

    void onStop() {
        mStarted = false;
        for (LifecycleListener listener : snapshot()) {
            listener.onStop();
        }
    }

    void onDestroy() {
        mDestroyed = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroy();
        }
    }

    /**
     * A listener may remove itself while being called, so the calls go over a copy.
     */
    private LifecycleListener[] snapshot() {
        return mListeners.toArray(new LifecycleListener[0]);
    }
}
