package com.raizlabs.android.dbflow.config;

import android.util.Log;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): the runtime's log, written only
 * at or above the minimum level.
 */
public class FlowLog {

    public enum Level {
        V, D, I, W, E, WTF
    }

    private static Level sMinimumLevel = Level.E;

    public static void setMinimumLoggingLevel(Level level) {
        sMinimumLevel = level;
    }

    static void log(Level level, String message, Throwable throwable) {
        if (level.ordinal() >= sMinimumLevel.ordinal()) {
            Log.println(level == Level.WTF ? Log.ASSERT : Log.VERBOSE + level.ordinal(), "FlowLog",
                    throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
