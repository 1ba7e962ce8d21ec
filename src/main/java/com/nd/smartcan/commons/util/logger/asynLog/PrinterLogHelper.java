package com.nd.smartcan.commons.util.logger.asynLog;

import android.util.Log;

import com.nd.smartcan.commons.util.looperThread.AsyCycleThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志输出控制: 是否输出到控制台, 以及刷新/销毁日志写文件线程
 */
public final class PrinterLogHelper {

    private static volatile boolean sShouldConsoleOutput = false;

    private static final List<AsyCycleThread> sThreads = new CopyOnWriteArrayList<AsyCycleThread>();

    private PrinterLogHelper() {
    }

    public static boolean shouldConsoleOutput() {
        return sShouldConsoleOutput;
    }

    public static void setShouldConsoleOutput(boolean shouldConsoleOutput) {
        sShouldConsoleOutput = shouldConsoleOutput;
    }

    /**
     * 打开控制台输出时所有级别都输出, 否则只输出 WARN 及以上
     */
    public static boolean shouldPrinter(int level) {
        return sShouldConsoleOutput || level >= Log.WARN;
    }

    static void register(AsyCycleThread thread) {
        if (thread != null) {
            sThreads.add(thread);
        }
    }

    /**
     * 把日志缓冲写入文件
     */
    public static void refreshBuffer() {
        for (AsyCycleThread thread : sThreads) {
            thread.refreshBuffer();
        }
    }

    /**
     * 写入剩余日志并结束写文件线程
     */
    public static void destroy() {
        for (AsyCycleThread thread : sThreads) {
            thread.destroy();
        }
        sThreads.clear();
    }
}
