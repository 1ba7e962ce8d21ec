/*
 * Default skin behaviour for an activity. The base context is wrapped with Skin.wrap. Once the
 * theme is applied, the activity's Skin is initialised with a null skin context and its menu
 * injector is replaced by a SkinMenuInjector. On destroy, that Skin is destroyed. Each Skin step
 * is skipped when Skin.getSkin returns null.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.content.Context;

import com.nd.android.skin.Skin;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class DefaultSkinLifeCycle extends SkinLifeCycleAdapter implements ISkinLifeCycle {
    @Override
    public void onActivityDestroyed(CommonBaseCompatActivity activity) {
        Skin skin = Skin.getSkin(activity);
        if (skin != null) {
            skin.destroy();
        }
    }

    @Override
    public Context onAttachBaseContext(CommonBaseCompatActivity activity, Context base) {
        return Skin.wrap(base);
    }

    @Override
    public void onThemeApplyComplete(CommonBaseCompatActivity activity, int theme) {
        Skin skin = Skin.getSkin(activity);
        if (skin != null) {
            skin.init(activity, null, activity.getDelegate(), theme);
            activity.replaceMenuInjector(new SkinMenuInjector(skin));
        }
    }
}
