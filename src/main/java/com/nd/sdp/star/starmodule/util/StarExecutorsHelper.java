/*
 * Holds a lazily created singleton with two fixed thread pools, one for network work and one for
 * general work. Each pool is created on its first getter call and then reused. Both have the same
 * size.
 */
package com.nd.sdp.star.starmodule.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StarExecutorsHelper {
    private static volatile StarExecutorsHelper mManager;
    /**
     * Twice the processor count plus one, capped at 8: 2 processors give 5, and 4 processors give
     * 9, which is capped to 8.
     */
    private static final int MAX_THREADS = Math.min(8, (Runtime.getRuntime().availableProcessors() << 1) + 1);

    private Executor mNetworkExecutor;
    private Executor mCommonExecutor;

    private StarExecutorsHelper() {
    }

    /**
     * Uses double-checked locking on the volatile field, so at most one instance is created even
     * under concurrent first calls.
     */
    public static StarExecutorsHelper instance() {
        if (null == mManager) {
            synchronized (StarExecutorsHelper.class) {
                if (null == mManager)
                    mManager = new StarExecutorsHelper();
            }
        }
        return mManager;
    }

    public synchronized Executor getNetworkExecutor() {
        if (null == mNetworkExecutor) {
            synchronized (StarExecutorsHelper.class) {
                if (null == mNetworkExecutor) {
                    mNetworkExecutor = Executors.newFixedThreadPool(MAX_THREADS);
                }
            }
        }

        return mNetworkExecutor;
    }

    public synchronized Executor getCommonExecutor() {
        if (null == mCommonExecutor) {
            mCommonExecutor = Executors.newFixedThreadPool(MAX_THREADS);
        }

        return mCommonExecutor;
    }
}
