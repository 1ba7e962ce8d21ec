package com.nd.sdp.android.lifecycle.manager;

import android.os.Bundle;

/**
 * A tracker with empty callbacks; override the ones needed.
 */
public abstract class DefaultLifecycleTracker implements LifecycleTracker {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
