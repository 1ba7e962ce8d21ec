package com.nd.smartcan.commons.util.logger;

import android.util.Log;

import com.nd.smartcan.commons.util.logger.asynLog.PrinterLogHelper;

/**
 * 默认日志策略: 通过 android.util.Log 输出, 级别由 PrinterLogHelper 控制
 */
public class LoggerStrategyDefault implements ILoggerStrategy {

    @Override
    public void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    @Override
    public void write(int level, String tag, String msg) {
        if (PrinterLogHelper.shouldPrinter(level)) {
            // Log.println rejects a null message, so null is printed as text.
            Log.println(level, tag == null ? "" : tag, msg == null ? "null" : msg);
        }
    }
}
