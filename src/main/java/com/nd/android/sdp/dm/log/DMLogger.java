package com.nd.android.sdp.dm.log;

import android.util.Log;

/**
 * 下载管理的日志
 */
public final class DMLogger {

    private DMLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
