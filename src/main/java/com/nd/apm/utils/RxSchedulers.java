/*
 * Lazily wraps the executors held by the Schedulers parent class as RxJava Schedulers. Each getter
 * first calls the matching inherited getter, getSingleExecutorService or getMultiExecutorService,
 * then wraps the inherited executor field and caches the result, so later calls return the same
 * Scheduler.
 */
package com.nd.apm.utils;

import rx.Scheduler;

public class RxSchedulers extends Schedulers {

    private static Scheduler singleScheduler;
    private static Scheduler multiScheduler;

    public static Scheduler getSingleSchedulers() {
        if (singleScheduler == null) {
            getSingleExecutorService();
            singleScheduler = rx.schedulers.Schedulers.from(singleExecutorService);
        }
        return singleScheduler;
    }

    public static Scheduler getMultiSchedulers() {
        if (multiScheduler == null) {
            getMultiExecutorService();
            multiScheduler = rx.schedulers.Schedulers.from(multiExecutorService);
        }
        return multiScheduler;
    }

}
