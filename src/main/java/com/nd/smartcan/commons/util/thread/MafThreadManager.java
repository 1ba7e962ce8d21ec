package com.nd.smartcan.commons.util.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 基础库共用的后台线程池
 */
public final class MafThreadManager {

    private static volatile MafThreadManager sInstance;

    private final ExecutorService mExecutor;

    private MafThreadManager() {
        final AtomicInteger count = new AtomicInteger();
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "maf-thread-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static MafThreadManager instance() {
        if (sInstance == null) {
            synchronized (MafThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new MafThreadManager();
                }
            }
        }
        return sInstance;
    }

    public Future<?> submit(Runnable task) {
        return mExecutor.submit(task);
    }

    public <T> Future<T> submit(Callable<T> task) {
        return mExecutor.submit(task);
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
