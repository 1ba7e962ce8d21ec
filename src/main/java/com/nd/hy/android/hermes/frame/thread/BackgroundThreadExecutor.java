package com.nd.hy.android.hermes.frame.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 固定大小的后台线程池, 线程名为 前缀 + 序号, 线程为后台优先级
 */
public class BackgroundThreadExecutor extends ThreadPoolExecutor {

    public BackgroundThreadExecutor(int threadCount, final String threadNamePrefix) {
        super(threadCount, threadCount, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger mCount = new AtomicInteger();

                    @Override
                    public Thread newThread(final Runnable runnable) {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                runnable.run();
                            }
                        }, threadNamePrefix + mCount.incrementAndGet());
                        return thread;
                    }
                });
        allowCoreThreadTimeOut(true);
    }
}
