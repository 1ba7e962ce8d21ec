package com.nd.sdp.im.common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The IM modules' shared thread pools: network requests, disk/database io and background work each
 * run on their own pool, offered as executors and as RxJava schedulers over them.
 */
public class ImComExecutor {

    private static final ImComExecutor sInstance = new ImComExecutor();

    private final ThreadPoolExecutor mNetThreadExector;
    private final ThreadPoolExecutor mIoThreadExector;
    private final ThreadPoolExecutor mBackThreadExector;
    private final Scheduler mNetScheduler;
    private final Scheduler mIoScheduler;
    private final Scheduler mBackScheduler;

    public static ImComExecutor getInstance() {
        return sInstance;
    }

    private ImComExecutor() {
        // Tasks wait in an unbounded queue instead of being rejected; idle threads exit after 30 s.
        mNetThreadExector = newPool("im-net", 5);
        mIoThreadExector = newPool("im-io", 3);
        mBackThreadExector = newPool("im-back", 2);
        mNetScheduler = Schedulers.from(mNetThreadExector);
        mIoScheduler = Schedulers.from(mIoThreadExector);
        mBackScheduler = Schedulers.from(mBackThreadExector);
    }

    private static ThreadPoolExecutor newPool(final String name, int size) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + mCount.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public ExecutorService getNetThreadExector() {
        return mNetThreadExector;
    }

    public ExecutorService getIoThreadExector() {
        return mIoThreadExector;
    }

    public ExecutorService getBackThreadExector() {
        return mBackThreadExector;
    }

    public Scheduler getNetScheduler() {
        return mNetScheduler;
    }

    public Scheduler getIoScheduler() {
        return mIoScheduler;
    }

    public Scheduler getBackScheduler() {
        return mBackScheduler;
    }
}
