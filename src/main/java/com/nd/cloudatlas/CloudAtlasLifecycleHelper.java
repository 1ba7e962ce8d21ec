/*
 * Application lifecycle callbacks that forward each activity's resume and pause to the CloudAtlas
 * facade, count the activities that are started, and upload data when the last one stops. One
 * static CountTimer is built lazily with INTERVAL_MILLIS and calls CloudAtlas.flush on every tick.
 * Creating an activity drives the timer through limitStart, starting one drives it through resume,
 * and the last stop pauses it.
 */
package com.nd.cloudatlas;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.CountTimer;

public final class CloudAtlasLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = CloudAtlasLifecycleHelper.class.getSimpleName();

    /**
     * Number of activities that have started and not yet stopped; a value of zero means no
     * activity is visible.
     */
    private int mFinalCount;
    //默认2分钟
    private static long INTERVAL_MILLIS = 2 * 60 * 1000;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        getCountTimer().limitStart();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mFinalCount++;
        getCountTimer().resume();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        CloudAtlas.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        CloudAtlas.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mFinalCount--;
        // A count of zero during a configuration change, such as a rotation, is skipped, because
        // the activity is being recreated and will start again.
        if (mFinalCount == 0 && !activity.isChangingConfigurations()) {
            CloudAtlas.uploadData(activity);
            getCountTimer().pause();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * A value of zero is ignored. The timer takes its interval when it is constructed, so it is
     * cancelled and discarded, and a new one is built with the new value and started.
     */
    public static void setIntervalMillis(long intervalMillis){
        if (intervalMillis != 0){
            INTERVAL_MILLIS = intervalMillis;
            getCountTimer().cancel();
            countTimer = null;
            getCountTimer().limitStart();
        }
    }

    private static CountTimer countTimer;
    public static CountTimer getCountTimer(){
        if (countTimer == null){
            countTimer = new CountTimer(INTERVAL_MILLIS) {
                @Override
                public void onStart(long millisInFuture) {}
                @Override
                public void onPause(long cannellingTime) {}
                @Override
                public void onResume(long startTime) {}
                @Override
                public void onCancel(long cannellingTime) {}
                @Override
                public void onTick(long millisInFuture) {
                    // INTERVAL_MILLIS is read when each tick runs, so this log shows the current
                    // static value.
                    LogProxy.d("CountTimer: onTick ------------------------" + INTERVAL_MILLIS);
                    CloudAtlas.flush();
                }
            };
        }
        return countTimer;
    }
}
