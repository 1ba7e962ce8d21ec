package com.nd.smartcan.commons.util.exit;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 退出管理: 记录打开的 Activity, 退出时全部关闭
 */
public final class ExitManager {

    private static volatile ExitManager sInstance;

    private final List<WeakReference<Activity>> mActivities = new ArrayList<WeakReference<Activity>>();

    private ExitManager() {
    }

    public static ExitManager getInstance() {
        if (sInstance == null) {
            synchronized (ExitManager.class) {
                if (sInstance == null) {
                    sInstance = new ExitManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null) {
            mActivities.add(new WeakReference<Activity>(activity));
        }
    }

    /**
     * 关闭记录的全部 Activity 并清空记录
     */
    public synchronized void clear() {
        for (WeakReference<Activity> ref : mActivities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
