package com.nd.sdp.module.bridge.utils;

/**
 * Where the module bridge's log lines go (set through LogUtils.setLogger); t is for test traces.
 */
public interface ILogger {

    void w(String tag, String msg);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void t(String tag, String msg);
}
