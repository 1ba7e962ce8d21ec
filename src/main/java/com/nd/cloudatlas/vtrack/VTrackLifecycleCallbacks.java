/*
 * Keeps the crawler's EditState in step with the activities in the foreground. An activity goes to
 * mEditState.add when it resumes and to remove when it pauses; the other callbacks do nothing.
 * Both handlers time the call and catch any exception, so a failure inside EditState is logged
 * instead of spreading into the app's lifecycle dispatch.
 */
package com.nd.cloudatlas.vtrack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.vtrack.util.VTrackLog;

/**
 * Activity生命周期监听
 */
class VTrackLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String LOGTAG = VTrackLifecycleCallbacks.class.getSimpleName();

    /**
     * Shared with the ViewCrawler that registered these callbacks; mEditState is read from it on
     * each event, not cached here.
     */
    private ViewCrawler mViewCrawler;

    VTrackLifecycleCallbacks(ViewCrawler viewCrawler) {
        mViewCrawler = viewCrawler;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            String activityName = activity.getClass().getCanonicalName();
            long startTime = System.currentTimeMillis();
            VTrackLog.d(LOGTAG, "onActivityResumed start," +
                    "activity:" + activityName);

            // Lifecycle callbacks arrive on the main thread, while the crawler's handler thread
            // reads this same EditState when it takes snapshots.
            mViewCrawler.mEditState.add(activity);

            long endTime = System.currentTimeMillis();
            VTrackLog.i(LOGTAG, "onActivityResumed end," +
                    "activity:" + activityName + "," +
                    "cost " + (endTime - startTime) + "ms");
        } catch (Exception e) {
            LogProxy.e("onActivityResumed " + e.getMessage(), e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            String activityName = activity.getClass().getCanonicalName();
            long startTime = System.currentTimeMillis();
            VTrackLog.d(LOGTAG, "onActivityPaused start," +
                    "activity:" + activityName);

            // Removing on pause, not on stop, drops an activity as soon as it loses focus, even
            // while it is still visible.
            mViewCrawler.mEditState.remove(activity);

            long endTime = System.currentTimeMillis();
            VTrackLog.i(LOGTAG, "onActivityPaused end," +
                    "activity:" + activityName + "," +
                    "cost " + (endTime - startTime) + "ms");
        } catch (Exception e) {
            LogProxy.e("onActivityPaused " + e.getMessage(), e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
