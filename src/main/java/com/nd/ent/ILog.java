package com.nd.ent;

/**
 * 日志接口，由 EntLog 按维度提供
 */
public interface ILog {
    /**
     * 屏蔽该 tag 的所有日志
     */
    void suppress(String tag);

    void v(String tag, String msg);

    void v(String tag, Throwable tr);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
