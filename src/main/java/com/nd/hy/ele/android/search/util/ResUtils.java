/*
 * Looks up drawables and strings either by resource id or by resource name, resolving names
 * against the given context's own package. Each overload without a Context falls back to the
 * application context from AppContextUtils, so those work only once that context is available. The
 * by-name lookups log each step and catch any Throwable, returning null instead of throwing. The
 * by-id lookups let resource exceptions reach the caller.
 */
package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 资源加载工具类
 */
public class ResUtils {

    private static final String TAG = "ResUtils";

    private static final String DEF_TYPE_DRAWABLE = "drawable";
    private static final String DEF_TYPE_STRING = "string";

    public static Drawable getDrawableByName(String name) {
        return getDrawableByName(getContext(), name);
    }

    public static Drawable getDrawableByName(Context context, String name) {
        LogHandler.w(TAG, "getDrawableByName, context=" + context + ",name=" + name);
        Drawable drawable = null;
        try {
            // getIdentifier returns 0 when no drawable of that name exists in the package; the
            // following getDrawable(0) then throws Resources.NotFoundException, which the catch
            // below turns into a null result.
            int id = context.getResources().getIdentifier(name, DEF_TYPE_DRAWABLE, context.getPackageName());
            LogHandler.w(TAG, "getDrawableByName, id=" + id);
            drawable = getDrawable(context, id);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "getDrawableByName error, " + e);
        }
        return drawable;
    }

    public static String getStringByName(String name) {
        return getStringByName(getContext(), name);
    }

    public static String getStringByName(Context context, String name) {
        LogHandler.w(TAG, "getStringByName, context=" + context + ",name=" + name);
        String s = null;
        try {
            // Same pattern as the drawable lookup: an unknown name gives id 0, getString(0)
            // throws, and the method returns null.
            int id = context.getResources().getIdentifier(name, DEF_TYPE_STRING, context.getPackageName());
            LogHandler.w(TAG, "getStringByName, id=" + id);
            s = getString(context, id);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "getStringByName error, " + e);
        }
        return s;
    }

    public static Drawable getDrawable(int id) {
        return getDrawable(getContext(), id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static String getString(int id) {
        return getString(getContext(), id);
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static Context getContext() {
        return AppContextUtils.getContext();
    }
}
