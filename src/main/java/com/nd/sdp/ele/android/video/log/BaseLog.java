/*
 * Holds the module's logging switch and output type in static fields set through init; the shared
 * Logger is initialised only when output is enabled.
 */
package com.nd.sdp.ele.android.video.log;

import android.app.Application;

import com.nd.hy.android.logger.core.Logger;

/**
 * 模块日志功能
 * 特别注意:日志中如果有一些标示，请不要直接写在日志语句中，便于管理
 */
public class BaseLog {
    /**
     * Android原生Log
     */
    public static final int ANDROID_LOG = 0;

    /**
     * 在测试工程中使用
     */
    public static final int UTIL_TEST_LOG = 1;

    //是否输出日志
    private static boolean mEnableOutputLog;
    //输出哪种 日志
    private static int mLogOutputType;

    /**
     * 用于初始化日志输出工具
     *
     * @param enableOutputLog 是否输出日志
     * @param logOutputType   输出哪种 日志
     */
    public static void init(Application application,
                            boolean enableOutputLog,
                            int logOutputType) {
        // Static state, so a second init call overwrites both settings for every user of this
        // class.
        mEnableOutputLog = enableOutputLog;
        mLogOutputType = logOutputType;

        if (mEnableOutputLog) {
            Logger.init(application);
        }
    }
}
