package com.nd.hy.android.hermes.frame.base;

import android.util.Log;

/**
 * Log levels of the hermes frame: HermesLogger.D.print(...) logs at debug, E at error. Debug lines
 * are written only while the debug level is on (setDebugLevel).
 */
public enum HermesLogger {
    D(Log.DEBUG), E(Log.ERROR);

    private static final String DEFAULT_TAG = "Hermes";
    private static volatile boolean sDebugLevel = false;

    private final int priority;

    HermesLogger(int priority) {
        this.priority = priority;
    }

    public static boolean isDebugLevel() {
        return sDebugLevel;
    }

    public static void setDebugLevel(boolean debugLevel) {
        sDebugLevel = debugLevel;
    }

    public void print(Object message) {
        if (message instanceof Throwable) {
            if (priority < Log.INFO && !sDebugLevel) {
                return;
            }
            Log.println(priority, DEFAULT_TAG, Log.getStackTraceString((Throwable) message));
            return;
        }
        print(DEFAULT_TAG, String.valueOf(message));
    }

    public void print(String tag, String message) {
        if (priority < Log.INFO && !sDebugLevel) {
            return;
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, String.valueOf(message));
    }
}
