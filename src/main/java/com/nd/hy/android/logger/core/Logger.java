package com.nd.hy.android.logger.core;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.logger.core.utils.TimeUtils;

import java.util.Date;

/**
 * 日志: init 后由 getRootLogger() 输出到 logcat, 带时间; init 前不输出
 */
public class Logger {

    private static final String ROOT_TAG = "Logger";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private static volatile Logger sRootLogger;

    private final String mTag;

    private Logger(String tag) {
        mTag = tag;
    }

    /**
     * 初始化, 只会执行一次
     */
    public static synchronized void init(Context context) {
        if (sRootLogger == null) {
            sRootLogger = new Logger(ROOT_TAG);
        }
    }

    /**
     * 根日志; 未初始化时返回不输出的日志
     */
    public static Logger getRootLogger() {
        Logger logger = sRootLogger;
        return logger != null ? logger : DISABLED;
    }

    private static final Logger DISABLED = new Logger(null);

    public void debug(String message) {
        if (mTag != null) {
            Log.d(mTag, TimeUtils.getFormatter(TIME_PATTERN).format(new Date()) + " " + message);
        }
    }

    /**
     * 输出异常栈（已初始化时）
     */
    public static void printStackTrace(Throwable throwable) {
        if (sRootLogger != null && throwable != null) {
            Log.e(ROOT_TAG, "", throwable);
        }
    }
}
