/*
 * Listens to activity lifecycle callbacks, records each transition through a BehaviorRecorder and,
 * when throttled strategies allow, asks an IWorker to upload collected data. Activity creation
 * drives the foreground path, and a stop that follows a pause with no resume in between drives the
 * background path; both end in syncLoaderData, which builds a Strategy from the network state and
 * config. The two strategy fields are static, so every detector instance shares their timers.
 * Construction registers the recorder and prepares the worker, and destroy unregisters the
 * recorder.
 */
package com.nd.apm.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.nd.apm.MafLog;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.behavior.BehaviorRecorder;
import com.nd.apm.lifecycle.strategy.ActivityStrategy;
import com.nd.apm.lifecycle.strategy.BackgroundSyncStrategy;
import com.nd.apm.lifecycle.strategy.ForegroundSyncStrategy;
import com.nd.apm.utils.AppUtils;

/**
 * @Brief 生命周期检测
 */

public class LifecycleDetector implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily with the first context that reaches the check and shared by all instances, so
     * the 10-minute foreground window applies across detectors.
     */
    private static ActivityStrategy foregroundSyncStrategy;
    private static ActivityStrategy backgroundSyncStrategy;
    private IWorker iWorker;
    private ILoaderBridge bridge;
    /**
     * Set true on pause and false on resume; on stop it is still true only when no activity
     * resumed after the last pause, which tells leaving the app apart from switching activities.
     */
    private boolean isBackground = false;

    private BehaviorRecorder behavior;

    public LifecycleDetector(Context context, ILoaderBridge bridge, IWorker worker) {
        this.bridge = bridge;
        this.iWorker = worker;
        this.behavior = new BehaviorRecorder(this.bridge);
        this.behavior.register();
        // The worker must be non-null here because onPrepare is called on it directly, even though
        // syncLoaderData checks for null later.
        iWorker.onPrepare(context,bridge);
    }

    private void saveBehavior(Activity activity,String note){
        if (activity != null && this.behavior != null) {
            // Records the activity's fully qualified class name followed by " -> " and the
            // callback name, and does nothing if either the activity or the recorder is null.
            this.behavior.saveBehaviorString(activity.getClass().getName() + " -> " + note);
        }
    }

    /**
     * 前台同步策略，返回true为立即同步
     */
    private boolean checkForegroundSyncStrategy(Context context) {
        if (foregroundSyncStrategy == null) {
            foregroundSyncStrategy = new ForegroundSyncStrategy(context);
        }
        return foregroundSyncStrategy.check();
    }

    /**
     * 进入后台同步策略，返回true为立即同步
     */
    private boolean checkBackgroundSyncStrategy(Context context) {
        if (backgroundSyncStrategy == null) {
            backgroundSyncStrategy = new BackgroundSyncStrategy(context);
        }
        return backgroundSyncStrategy.check();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.saveBehavior(activity,"onCreated");
        //进入前台策略
        if (checkForegroundSyncStrategy(activity.getApplication())) {
            // The strategy receives the Application, so the static strategy keeps the application
            // context rather than this activity.
            syncLoaderData(activity.getApplicationContext(), Strategy.Opportunity.FOREGROUND);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.saveBehavior(activity,"onStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.saveBehavior(activity,"onResumed");
        isBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.saveBehavior(activity,"onPaused");
        isBackground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.saveBehavior(activity,"onStopped");
        //进入后台
        if ((isBackground && checkBackgroundSyncStrategy(activity.getApplication()) || this.bridge.getPlutoApmConfig().isReportImmediately())) {
            syncLoaderData(activity.getApplicationContext(), Strategy.Opportunity.BACKGROUND);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.saveBehavior(activity,"onDestroyed");
    }

    private void syncLoaderData(Context context, Strategy.Opportunity state) {
        if (iWorker != null) {
            boolean isWifi = AppUtils.isWifi(context);
            boolean targetMobile = this.bridge.getPlutoApmConfig().isMobileSync();
            MafLog.log("syncLoaderData " + state.name() + " , wifi is " + isWifi + " , allow Mobile is " + targetMobile);
            // Same as targetMobile || isWifi: a full-quantity upload is requested on Wi-Fi, or on
            // any network when mobile sync is allowed.
            boolean targetWifi = targetMobile ? targetMobile : isWifi;

            Strategy strategy = new Strategy.Builder().fullQuantity(targetWifi).state(state).build();
            iWorker.onUpload(context, bridge, strategy);
        }
    }

    public void destroy(){
        this.behavior.unregister();
    }

    public interface IWorker {
        void onPrepare(Context context,ILoaderBridge bridge);
        void onUpload(Context context, ILoaderBridge bridge, Strategy strategy);
    }

}
