package com.nd.sdp.android.common.res.lifecycle;

import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * CommonBaseCompatActivity的生命周期及theme事件回调，由CommonActivityLifeCycleMananger分发
 */
public interface IActivityLifeCycle {

    void onActivityCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState);

    void onActivityPostCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState);

    void onActivityStarted(CommonBaseCompatActivity activity);

    void onActivityResumed(CommonBaseCompatActivity activity);

    void onActivityPaused(CommonBaseCompatActivity activity);

    void onActivityStopped(CommonBaseCompatActivity activity);

    void onActivitySaveInstanceState(CommonBaseCompatActivity activity, Bundle outState);

    void onActivityDestroyed(CommonBaseCompatActivity activity);

    /**
     * super.onCreate之前，应用theme时调用
     */
    void onApplyTheme(CommonBaseCompatActivity activity);

    void onThemeApplyComplete(CommonBaseCompatActivity activity, int theme);

    void onApplyThemeStyle(CommonBaseCompatActivity activity);
}
