package com.nd.hy.android.hermes.frame.base;

import android.util.Log;

/**
 * 框架日志: D 为调试级, E 为错误级
 */
public enum HermesLogger {
    D(Log.DEBUG),
    E(Log.ERROR);

    private static final String TAG = "Hermes";
    /**
     * 低于此级别的日志不输出
     */
    private static int sLevel = Log.DEBUG;

    private final int mPriority;

    HermesLogger(int priority) {
        mPriority = priority;
    }

    public void print(Object message) {
        print(TAG, message);
    }

    public void print(String tag, Object message) {
        if (mPriority < sLevel) {
            return;
        }
        if (message instanceof Throwable) {
            Log.println(mPriority, tag, Log.getStackTraceString((Throwable) message));
        } else {
            Log.println(mPriority, tag, String.valueOf(message));
        }
    }

    /**
     * 是否输出调试日志
     */
    public static boolean isDebugLevel() {
        return sLevel <= Log.DEBUG;
    }
}
