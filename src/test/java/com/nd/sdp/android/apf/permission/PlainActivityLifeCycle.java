package com.nd.sdp.android.apf.permission;

import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.lifecycle.IActivityLifeCycle;

/**
 * Test stand-in for the skin/theme activity life cycles that the common-res screens load through the service
 * loader (P03 builds the real ones): it does nothing, so CommonBaseCompatActivity screens can start.
 */
public class PlainActivityLifeCycle implements IActivityLifeCycle {
    @Override
    public void onActivityCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPostCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(CommonBaseCompatActivity activity) {
    }

    @Override
    public void onActivityResumed(CommonBaseCompatActivity activity) {
    }

    @Override
    public void onActivityPaused(CommonBaseCompatActivity activity) {
    }

    @Override
    public void onActivityStopped(CommonBaseCompatActivity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(CommonBaseCompatActivity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(CommonBaseCompatActivity activity) {
    }

    @Override
    public void onApplyTheme(CommonBaseCompatActivity activity) {
    }

    @Override
    public void onThemeApplyComplete(CommonBaseCompatActivity activity, int theme) {
    }

    @Override
    public void onApplyThemeStyle(CommonBaseCompatActivity activity) {
    }
}
