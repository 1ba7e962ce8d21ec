package com.nd.module_popup.widget.toast.smart.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the smart toast framework: keeps the Application and tells listeners when the user
 * leaves an activity.
 */
public final class NDSmartToastFramework {

    private static Application sApplication;
    private static final List<Runnable> sLeaveListeners = new ArrayList<>();

    private NDSmartToastFramework() {
    }

    /**
     * Later calls are ignored, so the lifecycle callbacks are registered once.
     */
    public static synchronized void init(Application application) {
        if (sApplication != null || application == null) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (Runnable listener : new ArrayList<>(sLeaveListeners)) {
                    listener.run();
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
        });
    }

    /**
     * Null until init has run.
     */
    public static Application getApplication() {
        return sApplication;
    }

    /**
     * Runs the listener each time an activity is paused.
     */
    public static void addLeaveListener(Runnable listener) {
        sLeaveListeners.add(listener);
    }
}
