/*
 * Small string helpers: a null-or-empty check, and resource string lookups that go through the
 * application context from AppContextUtil, so callers need no Context of their own.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }


    /**
     * 直接通过AppContext获得String资源
     *
     * @param resourceId ID
     * @return 文本
     */
    public static String getAppContextString(int resourceId) {
        return getAppContext().getString(resourceId);
    }

    /**
     * formatArgs are applied by Context.getString as format arguments to the resource string.
     */
    public static String getAppContextString(int resourceId, Object...formatArgs) {
        return getAppContext().getString(resourceId, formatArgs);
    }

    private static Context getAppContext() {
        return AppContextUtil.getContext();
    }

}
