package com.nd.smartcan.datatransfer.outerInterface;

/**
 * 日志输出
 */
public interface ILogger {

    void e(String tag, String message);

    void w(String tag, String message);
}
