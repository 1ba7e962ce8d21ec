/*
 * Listener that joins a Lifecycle as soon as it is built and forwards trim-memory and low-memory
 * calls to Vita. On the main thread it registers at once; from a background thread the
 * registration is posted to a main-looper Handler, so addListener runs on the main thread.
 */
package com.nd.ent.lifecycle.manager;

import android.os.Handler;
import android.os.Looper;

import com.nd.ent.lifecycle.Vita;
import com.nd.ent.lifecycle.utils.Util;

public class ApplicationLifecycleListener implements LifecycleListener {
    private final Runnable addSelfToLifecycle = new Runnable() {
        public void run() {
            lifecycle.addListener(ApplicationLifecycleListener.this);
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final Vita vita;
    final Lifecycle lifecycle;


    public ApplicationLifecycleListener(Vita vita, Lifecycle lifecycle) {
        this.vita = vita;
        this.lifecycle = lifecycle;
        vita.getVitaContext().getBaseContext();
        if (Util.isOnBackgroundThread()) {
            this.mainHandler.post(this.addSelfToLifecycle);
        } else {
            lifecycle.addListener(this);
        }

    }

    @Deprecated
    public void onTrimMemory(int level) {
        this.vita.onTrimMemory(level);
    }

    @Deprecated
    public void onLowMemory() {
        this.vita.onLowMemory();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        this.lifecycle.removeListener(this);
        // Removing the pending post too keeps a listener destroyed before that post runs from
        // being added afterwards.
        this.mainHandler.removeCallbacks(this.addSelfToLifecycle);
    }
}
