/*
 * Debug and warning output reaches Logcat only when the app is debuggable. Errors are always
 * logged: as errors under the debug tag in debuggable apps, otherwise as warnings under the
 * release tag.
 */
package com.velsavan.android.executor.pool.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class Logger {

    private static final String TAG = "EPool(DEBUG only)";
    private static final String TAG_R = "EPool";

    /**
     * Read once at class load. If ContextUtil has no context by then, logging stays in release
     * mode for the life of the process.
     */
    private static final boolean IS_APP_DEBUG = isAppDebug();

    private Logger() {
    }

    public static boolean isAppDebug() {
        Context context = ContextUtil.getContext();
        if (context == null) return false;
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return IS_APP_DEBUG;
    }

    public static void d(String message) {
        if (IS_APP_DEBUG) Log.d(TAG, message);
    }

    public static void w(String message) {
        if (IS_APP_DEBUG) Log.w(TAG, message);
    }

    public static void e(String message) {
        if (IS_APP_DEBUG) Log.e(TAG, message);
        else Log.w(TAG_R, message);
    }

    public static void e(String message, Throwable tr) {
        if (IS_APP_DEBUG) Log.e(TAG, message, tr);
        else Log.w(TAG_R, message, tr);
    }

}
