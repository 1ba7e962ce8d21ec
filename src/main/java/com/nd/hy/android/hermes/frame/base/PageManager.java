package com.nd.hy.android.hermes.frame.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录框架创建的页面(弱引用), 按创建顺序
 */
public enum PageManager {
    INSTANCE;

    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public synchronized void registerActivity(Activity activity) {
        clean();
        mActivities.add(new WeakReference<>(activity));
    }

    /**
     * 最后创建且还未结束的页面, 没有时为 null
     */
    public synchronized Activity getTopActivity() {
        clean();
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private void clean() {
        Iterator<WeakReference<Activity>> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
