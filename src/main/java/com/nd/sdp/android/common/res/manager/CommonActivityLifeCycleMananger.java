/*
 * Keeps one process-wide list of activity lifecycle callbacks, merging those registered by hand
 * with implementations discovered once through AnnotationServiceLoader, or the JDK ServiceLoader
 * if that finds none. Discovery runs on the first getActivityLifecycleCallbacks call.
 */
package com.nd.sdp.android.common.res.manager;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nd.sdp.android.common.res.lifecycle.IActivityLifeCycle;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * CommonActivityLifeCycle管理器
 *
 */
public enum CommonActivityLifeCycleMananger {
    INSTANCE;

    /**
     * Live list handed out by getActivityLifecycleCallbacks; add does not check for duplicates, so
     * registering twice keeps two entries.
     */
    private ArrayList<IActivityLifeCycle> mActivityLifecycleCallbacks = new ArrayList<>();
    /**
     * 注册activity生命周期回调
     *
     * @param callback activity生命周期回调对象
     */
    public void registerLifeCycle(IActivityLifeCycle callback) {
        mActivityLifecycleCallbacks.add(callback);
    }

    public void unregisterLifeCycycle(IActivityLifeCycle callback) {
        // Removes only the first equal entry per call.
        mActivityLifecycleCallbacks.remove(callback);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<IActivityLifeCycle> getActivityLifecycleCallbacks(Context context) {
        // mPresetActivityLifeCycle marks discovery as done; it is set only once a service is
        // found, so a thrown error leaves it null and the next call retries.
        if (mPresetActivityLifeCycle == null) {
            Iterator<IActivityLifeCycle> activityLifeCycleIterator = AnnotationServiceLoader.load(IActivityLifeCycle.class, this.getClass().getClassLoader()).iterator();
            if (!activityLifeCycleIterator.hasNext()) {
                Log.w("CommonActivityLifeCycle", "AnnotationServiceLoader is not worked, try ServiceLoader");
                activityLifeCycleIterator = ServiceLoader.load(IActivityLifeCycle.class, this.getClass().getClassLoader()).iterator();
            }
            if (!activityLifeCycleIterator.hasNext()) {
                throw new IllegalArgumentException("Service Loader Fetch Error");
            }
            mPresetActivityLifeCycle = new ArrayList<>();
            while (activityLifeCycleIterator.hasNext()) {
                mPresetActivityLifeCycle.add(activityLifeCycleIterator.next());
            }

            // Discovered callbacks go after any registered before the first call; the live
            // internal list is returned, so changes to it reach every caller.
            mActivityLifecycleCallbacks.addAll(mPresetActivityLifeCycle);
        }

        return mActivityLifecycleCallbacks;
    }

    private Application mApplication;
    private ArrayList<IActivityLifeCycle> mPresetActivityLifeCycle;
    public void init(Application app){
        this.mApplication = app;
    }
}
