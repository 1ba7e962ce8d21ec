/*
 * Supplies one shared RxJava scheduler, backed by a three-thread background executor that is
 * created once when the class loads. Every caller of getIoScheduler therefore shares the same
 * pool.
 */
package com.nd.hy.ele.channel.request.common;

import com.nd.hy.android.hermes.frame.thread.BackgroundThreadExecutor;

import java.util.concurrent.ExecutorService;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 调度器工厂
 */
public class SchedulerFactory {
    private static ExecutorService sExecutors;
    private static Scheduler sIoScheduler;
    private static final int MAX_THREAD_NUM = 3;

    static {
        sExecutors = new BackgroundThreadExecutor(MAX_THREAD_NUM, "SchedulerFactory IO - ");
        sIoScheduler = Schedulers.from(sExecutors);
    }

    public static Scheduler getIoScheduler() {
        return sIoScheduler;
    }
}
