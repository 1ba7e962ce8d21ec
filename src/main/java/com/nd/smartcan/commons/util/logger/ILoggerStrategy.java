package com.nd.smartcan.commons.util.logger;

/**
 * 日志输出策略, Logger 把每条日志交给当前策略输出
 */
public interface ILoggerStrategy {

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    /**
     * @param level android.util.Log 的级别(VERBOSE..ERROR)
     */
    void write(int level, String tag, String msg);
}
