/*
 * Forwards each callback from the given Lifecycle, after a debug log, to an optional
 * LifecycleTracker. The constructor registers this object as the listener, from the main thread.
 * The tracker can be set or replaced at any time; while it is null, callbacks are only logged.
 */
package com.nd.sdp.android.lifecycle.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.sdp.android.lifecycle.util.Util;

public class LifecycleManager implements LifecycleListener {

    private final Context context;
    private final Lifecycle lifecycle;
    private final LifecycleManagerTreeNode treeNode;

    private LifecycleTracker mTracker;

    public LifecycleManager(Context context, Lifecycle lifecycle, LifecycleManagerTreeNode treeNode) {
        // Keeps the application context rather than the one passed in, so the manager does not
        // hold onto an activity; a null context throws here.
        this.context = context.getApplicationContext();
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;

        // Listeners must be registered on the main thread
        if (Util.isOnBackgroundThread()) {
            // Registration happens only when this post runs, so the constructor returns
            // unregistered and lifecycle events before then are missed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycle.addListener(LifecycleManager.this);
                }
            });
        } else {
            lifecycle.addListener(this);
        }

    }


    public LifecycleTracker getTracker() {
        return mTracker;
    }

    public void setTracker(LifecycleTracker tracker) {
        mTracker = tracker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("LifecycleManager", "onCreate");
        // Reading the field once into a local means a concurrent setTracker(null) cannot null it
        // between the check and the call.
        LifecycleTracker tracker = mTracker;
        if (tracker != null) {
            tracker.onCreate(savedInstanceState);
        }

    }

    @Override
    public void onStart() {
        Log.d("LifecycleManager", "onStart");
        LifecycleTracker tracker = mTracker;
        if (tracker != null) {
            tracker.onStart();
        }
    }

    @Override
    public void onResume() {
        Log.d("LifecycleManager", "onResume");
        LifecycleTracker tracker = mTracker;
        if (tracker != null) {
            tracker.onResume();
        }
    }

    @Override
    public void onPause() {
        Log.d("LifecycleManager", "onPause");
        LifecycleTracker tracker = mTracker;
        if (tracker != null) {
            tracker.onPause();
        }
    }

    @Override
    public void onStop() {
        Log.d("LifecycleManager", "onStop");
        LifecycleTracker tracker = mTracker;
        if (tracker != null) {
            tracker.onStop();
        }
    }

    @Override
    public void onDestroy() {
        Log.d("LifecycleManager", "onDestroy");
        LifecycleTracker tracker = mTracker;
        if (tracker != null) {
            tracker.onDestroy();
        }
    }
}
