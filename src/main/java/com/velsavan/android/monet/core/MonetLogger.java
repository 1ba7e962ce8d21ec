/*
 * Static logging facade under the tag "Monet" that forwards to a replaceable ILogger. d is gated
 * by debug(), which is on after setDebug(true) or when the tag was debug-loggable at class load.
 * i, w and e always forward, but the default ILogger prints only if confAppDebug found the app
 * debuggable. i(msg) goes to the logger's d, and the e variants go to w with an "ERROR" prefix.
 */
package com.velsavan.android.monet.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class MonetLogger {

    private static final String TAG = "Monet";
    private static boolean sIsDebug = false;
    /**
     * Read once at class initialization, so later changes to the log property are not seen.
     */
    private static boolean isDebugLoggable = Log.isLoggable("Monet", Log.DEBUG);
    private static boolean isAppDebug = false;

    private MonetLogger() {}

    public static boolean isAppDebug() {
        return isAppDebug;
    }

    public static void confAppDebug(Context context) {
        MonetContext.setContext(context);
        // Tests the FLAG_DEBUGGABLE bit of the app's flags, after storing the application context
        // for MonetContext.
        isAppDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // use setDebug(true) for debugging
    public static void setDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static void d(String msg) {
        if(debug()) {
            dd(msg);
        }
    }

    /**
     * Skips the debug() check that d applies.
     */
    public static void dd(String msg) {
        sLogger.d(TAG, msg);
    }

    public static boolean debug() {
        return sIsDebug || isDebugLoggable;
    }

    public static void i(String msg) {
        sLogger.d(TAG, msg);
    }

    public static void i(String msg, Throwable throwable) {
        sLogger.w(TAG, msg, throwable);
    }

    public static void w(String msg) {
        sLogger.w(TAG, msg, null);
    }

    public static void w(String msg, Throwable throwable) {
        sLogger.w(TAG, msg, throwable);
    }

    public static void e(String msg) {
        sLogger.w(TAG, "ERROR " + msg, null);
    }

    public static void e(Throwable e) {
        sLogger.w(TAG, "ERROR", e);
    }

    public static void e(String msg, Throwable throwable) {
        sLogger.w(TAG, "ERROR " + msg, throwable);
    }

    private static ILogger DEFAULT = new ILogger() {
        @Override
        public void d(String tag, String msg) {
            if(isAppDebug()) {
                Log.d(tag, msg == null ? "" : msg);
            }
        }

        @Override
        public void w(String tag, String msg, Throwable throwable) {
            if(isAppDebug()) {
                Log.w(tag, msg == null ? "" : msg, throwable);
            }
        }
    };
    /**
     * Must stay after DEFAULT: static initializers run in textual order, so declared earlier this
     * would be set to null.
     */
    private static ILogger sLogger = DEFAULT;



    public interface ILogger {

        void d(String tag, String msg);

        void w(String tag, String msg, Throwable throwable);

    }
}
