/*
 * Creates four process-wide executors once at class load and always returns the same instances. IO
 * runs through SchedulerExecutor on the Rx IO scheduler, computation and background tasks use
 * fixed thread pools named by PoolThreadFactory, and UI work goes to MainThreadExecutor.
 */
package com.velsavan.android.executor.pool.util;

import com.velsavan.android.executor.pool.provider.MainThreadExecutor;
import com.velsavan.android.executor.pool.provider.PoolThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 1. 内置的四个标准线程池: io/computation/task/main <br>
 */
public class ExecutorPools {

    /**
     * Twice the processor count plus one, capped at 8: 2 cores give 5 threads, 3 give 7, and 4 or
     * more give 8.
     */
    private static final int CORE_NUM = Math.min(8, ((Runtime.getRuntime().availableProcessors() << 1) + 1));
    private static final Executor EXECUTOR_IO = new SchedulerExecutor();
    private static final Executor EXECUTOR_COMPUTATION = Executors.newFixedThreadPool(CORE_NUM, createFactory("COMPUTATION"));
    private static final Executor EXECUTOR_MAIN_THREAD = new MainThreadExecutor();
    private static final Executor EXECUTOR_BACKGROUND_TASK = Executors.newFixedThreadPool(4, createFactory("BG_TASKS"));

    public static Executor io() {
        return EXECUTOR_IO;
    }

    public static Executor task() {
        return EXECUTOR_BACKGROUND_TASK;
    }

    public static Executor computation() {
        return EXECUTOR_COMPUTATION;
    }

    public static Executor ui() {
        return EXECUTOR_MAIN_THREAD;
    }

    static ThreadFactory createFactory(String factoryName) {
        return new PoolThreadFactory(factoryName);
    }

}
