/*
 * Wraps a base context with a given theme but answers getResources with a separately supplied
 * Resources object, so everything resolved through it reads from those resources.
 */
package com.nd.android.skin.loader.context;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * SDK 17以下用到的ContextWrapper
 * 用于处理SkinContextForResources无法良好处理的版本
 */
class CustomContextThemeWrapper extends ContextThemeWrapper {
    private Resources mResources;

    public CustomContextThemeWrapper(Context base, Resources.Theme theme, Resources res) {
        super(base, theme);
        mResources = res;
    }

    @Override
    public Resources getResources() {
        return mResources;
    }
}
