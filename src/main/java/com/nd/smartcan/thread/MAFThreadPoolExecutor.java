package com.nd.smartcan.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * MAF 线程池入口：为调用方类创建只供它使用的线程池，线程以调用方类名命名，便于排查。
 */
public final class MAFThreadPoolExecutor {

    private static final MAFThreadPoolExecutor INSTANCE = new MAFThreadPoolExecutor();

    private MAFThreadPoolExecutor() {
    }

    public static MAFThreadPoolExecutor instance() {
        return INSTANCE;
    }

    /**
     * 创建调用方专用的线程池，线程名为 "MAF-调用方类名-序号"
     */
    public ExecutorService getMAFOnlyThreadPool(final Class owner, int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                                TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        final AtomicInteger count = new AtomicInteger();
        return getMAFOnlyThreadPool(owner, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "MAF-" + owner.getSimpleName() + "-" + count.incrementAndGet());
            }
        });
    }

    /**
     * 创建调用方专用的线程池，线程由 threadFactory 创建
     */
    public ExecutorService getMAFOnlyThreadPool(Class owner, int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                                TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
