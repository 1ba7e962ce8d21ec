/*
 * Provides one RxJava scheduler, created when the class loads and backed by a three-thread
 * background executor, so every caller's IO work runs on the same pool.
 */
package com.nd.hy.android.elearning.dynamic.request.common;

import com.nd.hy.android.hermes.frame.thread.BackgroundThreadExecutor;

import java.util.concurrent.ExecutorService;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class SchedulerFactory {
    private static final int MAX_THREAD_NUM = 3;
    private static ExecutorService sExecutors = new BackgroundThreadExecutor(MAX_THREAD_NUM, "SchedulerFactory IO - ");
    private static Scheduler sIoScheduler = Schedulers.from(sExecutors);

    public static Scheduler getIoScheduler() {
        return sIoScheduler;
    }
}
