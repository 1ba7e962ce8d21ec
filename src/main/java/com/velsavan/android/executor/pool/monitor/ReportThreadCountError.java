package com.velsavan.android.executor.pool.monitor;

/**
 * 待上报的同名线程记录: 线程名及其最多的同时存活个数
 */
public class ReportThreadCountError {

    private final String threadName;
    private final int count;

    public ReportThreadCountError(String threadName, int count) {
        this.threadName = threadName;
        this.count = count;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getCount() {
        return count;
    }
}
