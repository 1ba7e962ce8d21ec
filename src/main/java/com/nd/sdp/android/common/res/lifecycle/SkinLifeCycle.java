/*
 * Routes every activity skin callback except onApplyThemeStyle to a delegate for that activity.
 * The delegate is the activity's own wrapper lifecycle when the activity implements
 * ISkinLifeCycleDelegate and supplies one, otherwise a shared DefaultSkinLifeCycle. It is looked
 * up afresh on each call, so an activity can supply, for example, a PartialSkinLifeCycle subclass
 * to replace the default handling.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.common_sl.R;

/**
 * @Description: 皮肤生命周期委托类
 *  代理 Activity 生命周期接口
 */
public class SkinLifeCycle implements ISkinLifeCycle {
    /**
     * One instance serves every activity without a wrapper; DefaultSkinLifeCycle declares no
     * fields, so its behaviour depends only on the activity passed in.
     */
    private static ISkinLifeCycle sDefaultLifeCycleDelegate = new DefaultSkinLifeCycle();

    private ISkinLifeCycle getSkinDelegate(Activity activity) {
        ISkinLifeCycle skinLifeCycle = null;
        if (activity instanceof ISkinLifeCycleDelegate) {
            skinLifeCycle = ((ISkinLifeCycleDelegate) activity).getWrapperLifeCycle();
        }
        // A null wrapper from the activity also falls back to the default, so callers never
        // receive null.
        if (skinLifeCycle == null) {
            skinLifeCycle = sDefaultLifeCycleDelegate;
        }
        return skinLifeCycle;
    }

    @Override
    public void onActivityPostCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
        getSkinDelegate(activity).onActivityPostCreated(activity, savedInstanceState);
    }

    @Override
    public void onApplyTheme(CommonBaseCompatActivity activity) {
        getSkinDelegate(activity).onApplyTheme(activity);
    }

    @Override
    public void onActivityCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
        getSkinDelegate(activity).onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(CommonBaseCompatActivity activity) {
        getSkinDelegate(activity).onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(CommonBaseCompatActivity activity) {
        getSkinDelegate(activity).onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(CommonBaseCompatActivity activity) {
        getSkinDelegate(activity).onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(CommonBaseCompatActivity activity) {
        getSkinDelegate(activity).onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(CommonBaseCompatActivity activity, Bundle outState) {
        getSkinDelegate(activity).onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(CommonBaseCompatActivity activity) {
        getSkinDelegate(activity).onActivityDestroyed(activity);
    }

    @Override
    public void onThemeApplyComplete(CommonBaseCompatActivity activity, int theme) {
        getSkinDelegate(activity).onThemeApplyComplete(activity, theme);
    }

    /**
     * Returns whatever context the delegate produces; both shown delegates return Skin.wrap(base).
     */
    @Override
    public Context onAttachBaseContext(CommonBaseCompatActivity activity, Context base) {
        return getSkinDelegate(activity).onAttachBaseContext(activity, base);
    }

    /**
     * Not delegated: SkinSearchViewStyle is applied with force true, so its attributes override
     * those already in the activity's theme, whichever delegate is in use.
     */
    @Override
    public void onApplyThemeStyle(CommonBaseCompatActivity activity) {
        activity.getTheme().applyStyle(R.style.SkinSearchViewStyle, true);
    }
}
