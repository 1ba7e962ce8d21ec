/*
 * Static logger set up by init, which sets two things: whether output is on, and whether it goes
 * to Android Log (ANDROID_LOG) or to standard output (any other type value). debug and error pass
 * through outputLog, which drops a message unless output is on and both the tag, or tagging
 * object, and the message are present. An object's simple class name serves as its tag. On the
 * Android path, tags are cut to 23 characters before Log.d or Log.e. Before init runs, output is
 * off, so nothing is written.
 */
package com.nd.sdp.ele.android.video.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.ele.android.video.common.format.StringLimit;

public class Logger {

    public static final int ANDROID_LOG = 0;
    public static final int UTIL_TEST_LOG = 1;

    private static final int LOG_TYPE_DEBUG = 1;
    private static final int LOG_TYPE_ERROR = 2;

    private static boolean mLogOutputEnable;                    // log output flag
    private static int mLogOutputType;                            // log output type

    public static void init(boolean logOutputEnable, int logOutputType) {
        mLogOutputEnable = logOutputEnable;
        mLogOutputType = logOutputType;
    }

    public static void debug(String tag, String log) {
        Logger.outputLog(Logger.LOG_TYPE_DEBUG, tag, log);
    }

    public static void debug(Object object, String log) {
        Logger.outputLog(Logger.LOG_TYPE_DEBUG, object, log);
    }

    public static void error(String tag, String log) {
        Logger.outputLog(Logger.LOG_TYPE_ERROR, tag, log);
    }

    public static void error(Object object, String log) {
        Logger.outputLog(Logger.LOG_TYPE_ERROR, object, log);
    }

    /**
     * Depends only on the enable flag, not on the output type, so traces go to standard error even
     * in ANDROID_LOG mode.
     */
    public static void printStackTrace(Throwable throwable) {
        if (mLogOutputEnable && throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns true only when the object is non-null and the message non-empty; outputLog writes
     * only on true.
     */
    private static boolean isNull(Object obj, String log) {
        return (obj != null) && (!TextUtils.isEmpty(log));
    }

    /**
     * Returns true only when both tag and message are non-empty, e.g. ("Player", "") gives false
     * and the message is dropped.
     */
    private static boolean isNull(String tag, String log) {
        return !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(log);
    }

    private static void outputLog(int logType, String tag, LogMessage log) {
        if (mLogOutputEnable && Logger.isNull(tag, log.getMessage())) {
            if (mLogOutputType == Logger.ANDROID_LOG) {
                Logger.outputAndroidLog(logType, tag, log.getMessage());
            } else {
                Logger.outputSystemLog(log.getMessage());
            }
        }
    }

    private static void outputLog(int logType, Object object, LogMessage log) {
        if (mLogOutputEnable && Logger.isNull(object, log.getMessage())) {
            if (mLogOutputType == Logger.ANDROID_LOG) {
                Logger.outputAndroidLog(logType, object.getClass().getSimpleName(), log.getMessage());
            } else {
                Logger.outputSystemLog(log.getMessage());
            }
        }
    }

    private static void outputLog(int logType, Object object, String log) {
        if (mLogOutputEnable && Logger.isNull(object, log)) {
            if (mLogOutputType == Logger.ANDROID_LOG) {
                Logger.outputAndroidLog(logType, object.getClass().getSimpleName(), log);
            } else {
                Logger.outputSystemLog(log);
            }
        }
    }

    private static void outputLog(int logType, String tag, String log) {
        if (mLogOutputEnable && Logger.isNull(tag, log)) {
            if (mLogOutputType == Logger.ANDROID_LOG) {
                Logger.outputAndroidLog(logType, tag, log);
            } else {
                // The standard-output path prints just the message; the tag and the debug or error
                // level are lost.
                Logger.outputSystemLog(log);
            }
        }
    }

    private static void outputAndroidLog(int logType, String tag, String log) {
        // Tags are cut to 23 characters. A 30-character class name keeps its first 23. An
        // anonymous class has an empty simple name, so it is logged under the tag "null".
        String limit = StringLimit.limit(23, tag);
        // A logType other than the two private constants writes nothing.
        switch (logType) {
            case Logger.LOG_TYPE_DEBUG:
                Log.d(limit, log);
                break;
            case Logger.LOG_TYPE_ERROR:
                Log.e(limit, log);
                break;
        }
    }

    private static void outputSystemLog(String log) {
        System.out.println(log);
    }
}
