package com.nd.hy.android.refactor.elearning.carlibrary.requst.common;

import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Scheduler;

/**
 * 调度器工厂
 */
public class SchedulerFactory {

    // IO线程线程池
    public static Scheduler getIoScheduler() {
        return SchedulerCompat.io();
    }
}
