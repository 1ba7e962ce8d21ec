package com.nd.android.coresdk.common.tools;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

/**
 * The core SDK's log, written through the log proxy.
 */
public final class ChatLog {

    private ChatLog() {
    }

    public static void d(String tag, String msg) {
        LogProxy.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogProxy.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogProxy.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogProxy.e(tag, msg);
    }
}
