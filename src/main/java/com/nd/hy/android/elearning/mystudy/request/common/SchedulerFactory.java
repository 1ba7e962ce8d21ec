/*
 * Gives request code one place to get the IO scheduler, delegating to SchedulerCompat.io().
 */
package com.nd.hy.android.elearning.mystudy.request.common;

import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Scheduler;

public class SchedulerFactory {

    /**
     * IO 线程池
     */
    public static Scheduler getIoScheduler() {
        return SchedulerCompat.io();
    }
}
