package com.velsavan.android.executor.pool.monitor;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.velsavan.android.executor.pool.util.ExecutorPools;

/**
 * 等应用界面进入后台(onTrimMemory UI_HIDDEN)时, 在后台线程执行一次任务, 避免上报影响前台使用. <br>
 * 执行后即注销回调.
 */
public class PostOnCallback implements ComponentCallbacks2 {

    private final Context context;
    private Runnable runnable;

    public PostOnCallback(Context context, Runnable runnable) {
        this.context = context.getApplicationContext();
        this.runnable = runnable;
    }

    public void register() {
        context.registerComponentCallbacks(this);
    }

    @Override
    public void onTrimMemory(int level) {
        if (level < TRIM_MEMORY_UI_HIDDEN) return;
        final Runnable task;
        synchronized (this) {
            task = runnable;
            runnable = null;
        }
        if (task == null) return;
        context.unregisterComponentCallbacks(this);
        ExecutorPools.task().execute(task);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
