/*
 * Connects RxJava's scheduler hook to SchedulerCompat. IO and new-thread requests both get
 * SchedulerCompat.io(), and computation requests get SchedulerCompat.computation(), so Rx
 * operators run on the project's schedulers.
 */
package com.velsavan.android.executor.pool.rx;

import rx.Scheduler;
import rx.plugins.RxJavaSchedulersHook;

public class RxSchedulerHook extends RxJavaSchedulersHook {

    /**
     * {@inheritDoc}
     */
    @Override
    public Scheduler getIOScheduler() {
        return SchedulerCompat.io();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Scheduler getNewThreadScheduler() {
        //默认指向IO线程
        return SchedulerCompat.io();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Scheduler getComputationScheduler() {
        return SchedulerCompat.computation();
    }
}
