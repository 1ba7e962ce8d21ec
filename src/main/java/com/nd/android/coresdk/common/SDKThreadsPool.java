package com.nd.android.coresdk.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Threads for the SDK's network requests.
 */
public final class SDKThreadsPool {
    private static final int NET_THREADS = 4;
    private static volatile ExecutorService sNetExecutor;

    private SDKThreadsPool() {
    }

    /**
     * At most four requests run at once; idle threads end after a minute.
     */
    public static ExecutorService getNetExecutor() {
        if (sNetExecutor == null) {
            synchronized (SDKThreadsPool.class) {
                if (sNetExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(NET_THREADS, NET_THREADS, 60, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new TagThreadFactory("im-sdk-net-"));
                    executor.allowCoreThreadTimeOut(true);
                    sNetExecutor = executor;
                }
            }
        }
        return sNetExecutor;
    }
}
