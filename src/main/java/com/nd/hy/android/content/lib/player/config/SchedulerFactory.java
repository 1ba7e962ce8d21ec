package com.nd.hy.android.content.lib.player.config;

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
