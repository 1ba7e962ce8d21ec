/*
 * Static front for all SDK logging: every call first drops null or empty messages, then forwards
 * to a replaceable logger that starts as the Android implementation. Debug and warning output also
 * need the enabled flag, which starts off, while info and error pass whenever the message is
 * non-empty.
 */
package com.nd.cloudatlas.log;

import android.text.TextUtils;

public final class LogProxy {

    private static boolean sIsLogEnabled = false;
    private static ILogInterface sLogger = new AndroidLogImpl();

    private LogProxy() {

    }

    public static void setLogger(ILogInterface log) {
        // A null argument is ignored and the previous logger stays, so sLogger is never null.
        if (log != null) {
            sLogger = log;
        }
    }

    public static void setIsLogEnabled(boolean isLogEnabled) {
        sIsLogEnabled = isLogEnabled;
    }

    public static void i(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            sLogger.i(msg);
        }
    }

    public static void d(String msg) {
        if (sIsLogEnabled && !TextUtils.isEmpty(msg)) {
            sLogger.d(msg);
        }
    }

    public static void w(String msg) {
        if (sIsLogEnabled && !TextUtils.isEmpty(msg)) {
            sLogger.w(msg);
        }
    }

    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            sLogger.e(msg);
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (!TextUtils.isEmpty(msg)) {
            sLogger.e(msg, throwable);
        }
    }
}
