/*
 * Process-wide singleton holding a shared three-thread pool for transport work and creating named
 * single-thread executors on request. Both kinds use unbounded queues, so tasks wait in line
 * instead of being rejected when threads are busy.
 */
package com.nd.sdp.lib.trantor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImTransportExecutor {

    private final ThreadPoolExecutor mTransportThreadExector;

    private static final ImTransportExecutor sInstance = new ImTransportExecutor();

    public static ImTransportExecutor getInstance() {
        return sInstance;
    }

    private ImTransportExecutor() {
        mTransportThreadExector =
                new ThreadPoolExecutor(3, 3, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                        new ImTransportThreadFactory("im-transport", Thread.NORM_PRIORITY));
        // Even the three core threads exit after 10 idle seconds, so a quiet pool holds no threads
        // and starts new ones for new tasks.
        mTransportThreadExector.allowCoreThreadTimeOut(true);
    }

    public ExecutorService getTransportThreadExector() {
        return mTransportThreadExector;
    }

    /**
     * Each call creates a separate executor that is not shared with other callers; its single
     * thread exits after 20 idle seconds.
     */
    public ExecutorService newSingleExector(String name) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 20, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ImTransportThreadFactory(name, Thread.NORM_PRIORITY));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
