package com.nd.ent.lifecycle.manager;

/**
 * 页面(Activity/Fragment)生命周期的监听
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
