package com.nd.hy.android.commons.util;

import android.util.Log;

/**
 * Short logging in three shapes: Ln.d(message), Ln.d(tag, message) and Ln.d(format, args...)
 * (a first argument holding '%' is a format). The default tag is "Ln". Debug and verbose lines
 * are written only while debug is on.
 */
public final class Ln {

    private static final String TAG = "Ln";
    private static volatile boolean sDebug = false;

    private Ln() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void v(Object first, Object... rest) {
        if (sDebug) {
            print(Log.VERBOSE, first, rest);
        }
    }

    public static void d(Object first, Object... rest) {
        if (sDebug) {
            print(Log.DEBUG, first, rest);
        }
    }

    public static void i(Object first, Object... rest) {
        print(Log.INFO, first, rest);
    }

    public static void w(Object first, Object... rest) {
        print(Log.WARN, first, rest);
    }

    public static void e(Object first, Object... rest) {
        print(Log.ERROR, first, rest);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    private static void print(int priority, Object first, Object[] rest) {
        String tag = TAG;
        String message;
        if (rest == null || rest.length == 0) {
            message = String.valueOf(first);
        } else if (first instanceof String && ((String) first).indexOf('%') >= 0) {
            String format = (String) first;
            try {
                message = String.format(format, rest);
            } catch (RuntimeException e) {
                message = format;
            }
        } else {
            tag = String.valueOf(first);
            StringBuilder sb = new StringBuilder();
            for (Object part : rest) {
                sb.append(part);
            }
            message = sb.toString();
        }
        Log.println(priority, tag, message);
    }
}
