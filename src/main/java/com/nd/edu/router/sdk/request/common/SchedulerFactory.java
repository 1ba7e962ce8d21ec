/*
 * Supplies the IO scheduler from SchedulerCompat for RxJava work.
 */
package com.nd.edu.router.sdk.request.common;

import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Scheduler;

public class SchedulerFactory {

    public static Scheduler getIoScheduler() {
        return SchedulerCompat.io();
    }
}
