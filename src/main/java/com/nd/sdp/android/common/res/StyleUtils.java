/*
 * Helpers that wrap a context in a ContextThemeWrapper for a given theme, with or without the
 * saved font style on top, and that unwrap ContextWrapper layers to reach the Activity underneath;
 * both wrapping methods reject a null context with IllegalArgumentException.
 */
package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

public class StyleUtils {
    /**
     * 转换style theme 的Context，并应用当前字体style，返回对应的LayoutInflater
     */
    public static LayoutInflater getThemeInflater(Context context, int themeResId) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResId);
        // With force set to true, the font style's attributes override any the theme already sets.
        wrapper.getTheme().applyStyle(FontPref.getFontStyle(), true);
        return LayoutInflater.from(wrapper);
    }

    /**
     * 转换style theme 的Context 去获取额外的属性
     */
    public static Context getThemeContext(Context context, int themeResId) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        return new ContextThemeWrapper(context, themeResId);
    }

    /**
     * 转换styled Context 还原成Activity
     * 递归获取具体的activity实例，获取不到时抛出IllegalArgumentException
     */
    @Deprecated
    public static Activity contextThemeWrapperToActivity(Context context) {
        // Peels one getBaseContext layer per call until an Activity appears, and throws
        // IllegalArgumentException when the chain ends in a context that is not a wrapper.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return contextThemeWrapperToActivity(((ContextWrapper) context).getBaseContext());
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 递归获取具体的activity实例，直到获取到为止或者不可获取为止
     */
    public static Activity contextWrapperToActivity(Context context) {

        // Walks the wrapper chain the same way but returns null, instead of throwing, when no
        // Activity is found; a null context also returns null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return contextWrapperToActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

}
