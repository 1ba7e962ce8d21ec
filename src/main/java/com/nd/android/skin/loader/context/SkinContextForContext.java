/*
 * Skin layer backed directly by an Android Context: each accessor answers from the attached
 * context and falls back to the wrapped SkinContext only when no context is attached. Because
 * getBaseContext returns the same context whose package getPackageName reports, isOriginal is true
 * here, and convertResourceId passes ids through unchanged.
 */
package com.nd.android.skin.loader.context;

import android.content.Context;
import android.content.res.Resources;

/**
 * SkinContext的实现基于Context
 */
class SkinContextForContext extends SkinContextBase implements ISkinContextForContext {
    private Context mBaseContext;

    public SkinContextForContext() {
        super();
    }

    public SkinContextForContext(Context context) {
        super();
        attachContext(context);
    }

    @Override
    public void attachContext(Context context) {
        mBaseContext = context;
    }

    @Override
    public Context getBaseContext() {
        return mBaseContext != null ? mBaseContext : super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return mBaseContext != null ? mBaseContext.getResources() : super.getResources();
    }

    @Override
    public String getPackageName() {
        return mBaseContext != null ? mBaseContext.getPackageName() : super.getPackageName();
    }

    @Override
    public Context getContext() {
        return mBaseContext != null ? mBaseContext : super.getContext();
    }

    @Override
    public Resources.Theme getTheme() {
        return mBaseContext != null ? mBaseContext.getTheme() : super.getTheme();
    }
}
