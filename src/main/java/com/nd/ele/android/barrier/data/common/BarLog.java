/*
 * Static logging helpers that prefix every tag with a fixed component string and silently drop
 * null messages. Debug output is gated by a global flag. One method writes through the imported
 * Logger with a separate prefix instead of android.util.Log.
 */
package com.nd.ele.android.barrier.data.common;

import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

public class BarLog {
    /**
     * Starts true, so debug lines print until setDebug(false) is called.
     */
    private static boolean sDebug = true;
    private static final String TAG = "ele-barrier/ide/";
    private static final String TAG_LOCAL = "ele-barrier/local/";

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void i(String tag, String msg) {
        if (msg == null) return;

        Log.i(TAG + tag, msg);
    }

    public static void d(String tag, String msg) {
        if (msg == null) return;

        if (sDebug) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (msg == null) return;

        Log.w(TAG + tag, msg);
    }

    public static void e(String tag, String msg) {
        if (msg == null) return;

        Log.e(TAG + tag, msg);
    }

    public static void iLocal(String tag, String msg) {
        if (msg == null) return;

        Logger.write(4, TAG_LOCAL + tag, msg);
    }

    public static void printCurrentThreadId(String tag) {
        d(tag, "id=" + Thread.currentThread().getId());
    }
}
