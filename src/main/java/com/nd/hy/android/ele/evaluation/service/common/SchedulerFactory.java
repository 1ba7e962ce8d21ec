/*
 * Single access point for the IO Rx scheduler, delegating to SchedulerCompat.
 */
package com.nd.hy.android.ele.evaluation.service.common;

import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Scheduler;

public class SchedulerFactory {

    public static Scheduler getIoScheduler() {
        return SchedulerCompat.io();
    }
}
