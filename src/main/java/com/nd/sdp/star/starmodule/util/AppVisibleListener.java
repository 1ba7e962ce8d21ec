/*
 * Tracks whether the app is in the foreground and sends app-start and app-stop events through
 * AppFactory when that changes. Lifecycle callbacks installed by attach keep a weak set of started
 * activities. Each start or stop runs checkVisible, which fires an event when the set's emptiness
 * differs from the stored visible flag. Tracking is paused until an IContainInterface activity
 * starts, and pauses again when the launch activity is created. runOnAppVisible runs work at once
 * when the app is visible, or queues it for the next activity resume.
 */
package com.nd.sdp.star.starmodule.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用状态的监听，主要配合JS端使用<br/>
 * 该类会自动监听前后台切换，切换时触发对应的事件
 *
 */
public class AppVisibleListener {

    /**
     * Public event names that the JS side listens for.
     */
    public static final String EVENT_APP_START = "com.nd.sdp.star.starmodule:app-start";
    public static final String EVENT_APP_STOP = "com.nd.sdp.star.starmodule:app-stop";

    private final ActivityLifecycle activityLifecycle = new ActivityLifecycle();
    /**
     * Copy-on-write, so isEmpty can be read without the lock; additions and the drain synchronize
     * on the list itself.
     */
    private final List<Runnable> visibleRunList = new CopyOnWriteArrayList<>();

    private WeakReference<Application> mApplication;
    private String launchActivityName;
    /**
     * Starts true, so no events fire until an activity implementing IContainInterface starts.
     */
    private boolean pauseListener = true;
    /**
     * The last visible state reported through an event; it is written only inside the command in
     * checkVisible.
     */
    private boolean visible;
    /**
     * True until the first app-start event, which carries it as isLaunch and then clears it.
     */
    private boolean isLaunch = true;
    /**
     * Weak keys mean an activity that was never stopped is not kept once it is collected; the
     * values are unused.
     */
    private Map<Activity, Void> activities = Collections.synchronizedMap(new WeakHashMap<Activity, Void>());

    private AppVisibleListener() {
    }

    /**
     * The instance comes from ContextInstanceFactory, not from the private constructor.
     */
    public static AppVisibleListener getInstance() {
        return ContextInstanceFactory.getInstance(AppVisibleListener.class);
    }

    /**
     * 注册生命周期监听，并捕获启动的Activity名称
     */
    protected synchronized void attach(Context context) {
        // Only the first call for each Application installs the callbacks; the launch activity's
        // class name comes from the package's launch intent and stays null when there is none.
        Application application = (Application) context.getApplicationContext();
        if (mApplication == null || mApplication.get() != application) {
            mApplication = new WeakReference<>(application);
            application.unregisterActivityLifecycleCallbacks(activityLifecycle);
            application.registerActivityLifecycleCallbacks(activityLifecycle);

            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                ComponentName componentName = intent.getComponent();
                launchActivityName = componentName.getClassName();
            }
        }
    }

    public boolean isAppVisible() {
        return visible;
    }

    @Deprecated
    public boolean isAppVisibleOld() {
        return isAppVisible();
    }

    public void runOnAppVisible(Runnable run) {
        // Exceptions from the runnable are printed and swallowed, so the caller is not
        // interrupted.
        if (isAppVisible()) {
            try {
                run.run();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Queued until some activity resumes.
            activityLifecycle.addVisibleRun(run);
        }
    }

    /**
     * 手动添加Activity的生命周期
     */
    public void addActivityRecycle(Activity activity) {
        activityLifecycle.addActivityRecycle(activity);
    }

    /**
     * 手动移除Activity的生命周期
     */
    public void removeActivityRecycle(Activity activity) {
        activityLifecycle.removeActivityRecycle(activity);
    }

    private class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Creating the launch activity again suspends visibility events until a container
            // activity starts.
            if (activity.getClass().getName().equals(launchActivityName)) {
                pauseListener = true;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof IContainInterface) {
                pauseListener = false;
            }
            // Added before the check, so the set is non-empty when this is the first started
            // activity.
            activities.put(activity, null);
            checkVisible();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Drains queued runOnAppVisible work on every resume, whether or not the app has just
            // become visible.
            runVisibleRunList();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activities.remove(activity);
            checkVisible();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        /**
         * Replays create, start and resume for the given activity, so manual tracking goes through
         * the same state changes.
         */
        private void addActivityRecycle(Activity activity) {
            onActivityCreated(activity, null);
            onActivityStarted(activity);
            onActivityResumed(activity);
        }

        /**
         * Replays pause, stop and destroy; only the stop step changes state, removing the activity
         * and checking visibility again.
         */
        private void removeActivityRecycle(Activity activity) {
            onActivityPaused(activity);
            onActivityStopped(activity);
            onActivityDestroyed(activity);
        }

        private void addVisibleRun(Runnable run) {
            synchronized (visibleRunList) {
                visibleRunList.add(run);
            }
        }

        private void runVisibleRunList() {
            // Exits early without the lock when the queue is empty.
            if (visibleRunList.isEmpty()) {
                return;
            }
            synchronized (visibleRunList) {
                // Each task runs once; a failure is printed and the remaining tasks still run,
                // then the whole list is cleared under the same lock.
                for (Runnable run : visibleRunList) {
                    try {
                        run.run();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                visibleRunList.clear();
            }
        }

        private void checkVisible() {
            if (pauseListener) {
                return;
            }
            // Example: when the first activity starts, the size is 1 and result is true; with
            // visible still false, the event path runs.
            final boolean result = activities.size() > 0;
            if (visible == result) {
                return;
            }
            // 通过StarCommandHelper执行事件的触发，执行时再次确认可见状态
            StarCommandHelper.doCommand(new StarRequest<Void>() {
                @Override
                public Void execute() throws Exception {
                    // No event fires once the Application has been collected.
                    Application application = mApplication == null ? null : mApplication.get();
                    if (application == null) {
                        return null;
                    }
                    // Serializes requests, so after the first one updates visible, a second one
                    // with the same result returns without firing again.
                    synchronized (ActivityLifecycle.class) {
                        final boolean result = activities.size() > 0;
                        if (visible == result) {
                            return null;
                        }
                        visible = result;
                        Log.d("AppVisibleListener", "visible:" + visible + ",isLaunch:" + isLaunch);
                        if (visible) {
                            MapScriptable scriptable = new MapScriptable();
                            // Only the first start event since this instance was created reports
                            // isLaunch as true.
                            scriptable.put("isLaunch", isLaunch);
                            isLaunch = false;
                            AppFactory.instance().triggerEvent(application, EVENT_APP_START, scriptable);
                        } else {
                            // The stop event carries no data.
                            AppFactory.instance().triggerEvent(application, EVENT_APP_STOP, null);
                        }
                    }
                    return null;
                }
            }, null);
        }
    }

}
