/*
 * No-op base implementation of IActivityLifeCycle. Every callback, including the theme hooks, does
 * nothing, so a subclass overrides only the events it needs and inherits empty bodies for the
 * rest, as DividerApplyLifeCycle, RememberInitLifeCycle and SetThemeLifeCycle do.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class ActivityLifeCycleAdapter implements IActivityLifeCycle {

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

    /**
     * Receives the applied theme's resource id; DefaultSkinLifeCycle and PartialSkinLifeCycle
     * override this to initialise the activity's Skin with that id.
     */
    @Override
    public void onThemeApplyComplete(CommonBaseCompatActivity activity, int theme) {

    }

    @Override
    public void onApplyThemeStyle(CommonBaseCompatActivity activity) {
        //empty
    }

}
