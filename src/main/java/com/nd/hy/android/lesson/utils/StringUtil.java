/*
 * Reads localized strings through the application context from AppContextUtil, optionally filling
 * format arguments.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class StringUtil {
    public static String getAppContextString(int resourceId) {
        return getAppContext().getString(resourceId);
    }

    /**
     * formatArgs fill the string's placeholders as in Context.getString(int, Object...).
     */
    public static String getAppContextString(int resourceId, Object... formatArgs) {
        return getAppContext().getString(resourceId, formatArgs);
    }

    private static Context getAppContext() {
        return AppContextUtil.getContext();
    }
}
