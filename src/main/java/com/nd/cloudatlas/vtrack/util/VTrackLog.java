package com.nd.cloudatlas.vtrack.util;

import com.nd.cloudatlas.log.LogProxy;

/**
 * 可视化埋点日志, 带标签输出到 LogProxy
 */
public final class VTrackLog {

    private VTrackLog() {
    }

    public static void d(String tag, String msg) {
        LogProxy.d(tag + ": " + msg);
    }

    public static void i(String tag, String msg) {
        LogProxy.i(tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        LogProxy.w(tag + ": " + msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        LogProxy.w(tag + ": " + msg + ", " + throwable);
    }

    public static void e(String tag, String msg) {
        LogProxy.e(tag + ": " + msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LogProxy.e(tag + ": " + msg, throwable);
    }
}
