/*
 * Tracks every activity the app creates in a stack ordered by creation, using lifecycle callbacks
 * registered on the Application. It also keeps a flag that is true when the latest event was a
 * pause rather than a resume. init must receive a context whose application context is an
 * Application, or no callbacks are registered and the stack stays empty. closeAllActivitys
 * finishes every tracked activity except those whose simple class name matches one of two login
 * screen names.
 */
package com.nd.sdp.android.common.res.singleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Stack;

/**
 * 
 * 管理 Activity 的堆栈<br>
 * 如果app在后台运行,判断规则是最近一个启动的 Activity 处于onPaused状态
 * 
 */
public enum CommonActivityStackManager implements Application.ActivityLifecycleCallbacks {
    INSTANCE;

    private static final String sSTAR_LOGIN_ACTIVITY = "LoginUserActivity";
    private static final String sUC_LOGIN_ACTIVITY = "UcLoginActivity";
    /**
     * Starts true, so the app counts as in the background until the first activity resumes.
     */
    private boolean mAppSentToBackground = true;
    
    private final Stack<Activity> mActivityStack = new Stack<>();
    
    
    /**
     * 在 Application onCreate 时调用这个方法
     * @param context
     */
    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application)appContext).registerActivityLifecycleCallbacks(this);
        }
    }
    
    public Stack<Activity> getActivityStack() {
        return mActivityStack;
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppSentToBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // When one activity opens another, the old one pauses before the new one resumes, so the
        // flag is true only briefly. It stays true once the last visible activity pauses and no
        // other resumes.
        mAppSentToBackground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the destroyed activity wherever it sits in the stack, not only from the top.
        mActivityStack.remove(activity);
    }
    
    public boolean isAppSentToBackground() {
        return mAppSentToBackground;
    }
    
    /**
     * 关闭所有的 Activity（登录界面除外）
     */
    public void closeAllActivitys(){
        if(mActivityStack.isEmpty()){
            return;
        }
        
        // The loop runs over a copy, so removals from the live stack through onActivityDestroyed
        // cannot disturb the iteration.
        Stack<Activity> activityStackCopy = new Stack<Activity>();
        activityStackCopy.addAll(mActivityStack);
        for(Activity activity : activityStackCopy) {
            if(activity!=null){
                String activityName = activity.getClass().getSimpleName();
                // Matching is by simple class name only, so any class with one of these names, in
                // any package, is spared.
                if (!sUC_LOGIN_ACTIVITY.equals(activityName) && !sSTAR_LOGIN_ACTIVITY.equals(activityName) ) {
                    Log.d("StackManager", "close " + activityName);
                    activity.finish();
                }
            }
        }
        activityStackCopy.clear();
    }
}
