package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

/**
 * Activity生命周期的监听对象，通过 registerLifeCycleObserver 注册
 */
public interface IActivityLifeCycle {

    /**
     * 监听者名称，不能为空
     */
    String getName();

    void onCreated(Context context);

    void onStarted(Context context);

    void onResumed(Context context);

    void onPaused(Context context);

    void onStopped(Context context);

    void onDestroyed(Context context);
}
