package com.nd.smartcan.commons.util.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 共用线程池: 网络请求用一个, 其它后台任务用一个
 */
public final class ExecutorsHelper {

    private static final ExecutorsHelper sInstance = new ExecutorsHelper();

    private final ExecutorService mNetworkExecutor = newPool("maf-network", 6);
    private final ExecutorService mCommonExecutor = newPool("maf-common", 4);

    private ExecutorsHelper() {
    }

    public static ExecutorsHelper instance() {
        return sInstance;
    }

    public ExecutorService getNetworkExecutor() {
        return mNetworkExecutor;
    }

    public ExecutorService getCommonExecutor() {
        return mCommonExecutor;
    }

    /**
     * 固定大小、空闲线程可回收的线程池
     */
    private static ExecutorService newPool(final String name, int size) {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
