package com.nd.sdp.module.bridge.utils;

/**
 * 日志打印工具类, 采用门面模式
 */
public final class LogUtils {

    /**
     * Until setLogger is called, or after null is passed, every log call is dropped silently.
     */
    private static ILogger mLogger;

    /**
     * 用户自己设置的日志打印工具
     *
     * @param logger 日志打印工具
     */
    public static void setLogger(ILogger logger) {
        // The logger is held in a plain static field, so set it at start-up before other threads
        // log.
        LogUtils.mLogger = logger;
    }

    private LogUtils() {
    }

    /**
     * 打印warning日志
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (mLogger != null) {
            mLogger.w(tag, msg);
        }
    }

    /**
     * 打印debug日志
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (mLogger != null) {
            mLogger.d(tag, msg);
        }
    }

    /**
     * 打印error级别的日志
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (mLogger != null) {
            mLogger.e(tag, msg);
        }
    }

    /**
     * 打印trace级别的日志
     * @param tag
     * @param msg
     */
    public static void t(String tag, String msg) {
        if (mLogger != null) {
            mLogger.t(tag, msg);
        }
    }
}
