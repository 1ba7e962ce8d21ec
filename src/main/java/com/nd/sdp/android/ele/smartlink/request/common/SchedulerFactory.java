/*
 * Supplies the IO scheduler that request code uses, taken from SchedulerCompat's pool.
 */
package com.nd.sdp.android.ele.smartlink.request.common;

import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Scheduler;

/**
 * 调度器工厂
 *
 */

public class SchedulerFactory {

    // IO线程线程池
    public static Scheduler getIoScheduler() {

        return SchedulerCompat.io();
    }


}
