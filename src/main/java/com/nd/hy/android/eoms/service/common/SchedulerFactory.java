/*
 * Hands out one shared RxJava scheduler backed by ShareExecutors' io executor, created when the
 * class loads.
 */
package com.nd.hy.android.eoms.service.common;

import com.velsavan.android.executor.pool.ShareExecutors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class SchedulerFactory {

    private final static int MAX_THREAD_NUM = 3;
    private static Scheduler sIoScheduler = Schedulers.from(ShareExecutors.io());

    public static Scheduler getIoScheduler() {
        return sIoScheduler;
    }
}
