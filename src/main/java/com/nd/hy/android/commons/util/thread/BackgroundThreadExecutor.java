package com.nd.hy.android.commons.util.thread;

/**
 * 固定大小的后台线程池, 线程名为 前缀 + 序号, 线程为后台优先级（同 hermes 框架的线程池）
 */
public class BackgroundThreadExecutor extends com.nd.hy.android.hermes.frame.thread.BackgroundThreadExecutor {

    public BackgroundThreadExecutor(int threadCount, String threadNamePrefix) {
        super(threadCount, threadNamePrefix);
    }
}
