package com.nd.android.exception;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nd.apm.utils.RxSchedulers;

/**
 * 自动上传: counts the started activities, and when the last one stops (the app goes to the
 * background) uploads the stored exceptions on the single upload thread.
 */
class ExceptionUploaderLifecycleDetector implements Application.ActivityLifecycleCallbacks {

    private int mStartedCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // An activity already started before registration may stop first; the count stays at 0.
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        if (mStartedCount == 0 && !activity.isChangingConfigurations()) {
            ExceptionUploader.startUploadService(RxSchedulers.getSingleExecutorService());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
