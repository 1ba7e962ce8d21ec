package com.nd.ele.android.exp.common.utils;

import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Log helper of the exam player that prefixes every tag. A null message is dropped instead of
 * logged.
 */
public class ExpLog {
    private static boolean sDebug = true;
    private static final String TAG = "ele-exp/ide/";
    private static final String TAG_LOCAL = "ele-exp/local/";
    private static final String TAG_QTI_LOCAL = "ele-exp/qti/";

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void i(String tag, String msg) {
        if (msg == null) return;

        Log.i(TAG + tag, msg);
    }

    public static void d(String tag, String msg) {
        if (msg == null) return;

        // Only debug output is gated by sDebug. Info, warn and error always go to logcat.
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

    /**
     * Writes through Logger.write at level 4 under the local prefix, not through android Log.
     */
    public static void iLocal(String tag, String msg) {
        if (msg == null) return;

        Logger.write(4, TAG_LOCAL + tag, msg);
    }

    /**
     * Writes through Logger.write at level 6 under the local prefix.
     */
    public static void eLocal(String tag, String msg) {
        if (msg == null) return;

        Logger.write(6, TAG_LOCAL + tag, msg);
    }

    public static void iQtiLocal(String tag, String msg) {
        if (msg == null) return;

        Logger.write(4, TAG_QTI_LOCAL + tag, msg);
    }
}
