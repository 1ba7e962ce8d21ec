/*
 * Caches whether the app is debuggable after the first query.
 */
package com.nd.sdp.android.coursev5.data.utils;

import android.content.Context;

/**
 * Application工具包
 */

public class AppUtils {

    private static Boolean isDebug;

    /**
     * 是否debug状态
     */
    public static boolean isDebug(Context context) {
        if (isDebug != null) {
            return isDebug;
        } else {
            // Tests ApplicationInfo.FLAG_DEBUGGABLE (value 2); the first result is stored, and
            // later contexts are ignored.
            return isDebug = context.getApplicationInfo() != null
                    && (context.getApplicationInfo().flags & 2) != 0;
        }
    }

}
