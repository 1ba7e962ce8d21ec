/*
 * Reports whether the app is debuggable from the FLAG_DEBUGGABLE bit of its ApplicationInfo.
 */
package com.nd.sdp.android.ele.study.plan.player.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * App工具
 */
public class AppUtils {

    /**
     * Null until the first call; after that the cached answer is returned and later contexts are
     * not read.
     */
    private static Boolean isDebug;

    public static boolean isDebug(Context context) {
        if (isDebug != null) {
            return isDebug;
        }

        isDebug = (context.getApplicationInfo() != null)
                && (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        return isDebug;
    }

}
