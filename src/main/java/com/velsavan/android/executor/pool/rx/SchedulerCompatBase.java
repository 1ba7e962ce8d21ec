/*
 * Holds the fallback IO and computation schedulers. Both are built once at class load with
 * RxJava's stock factories, and their threads come from PoolThreadFactory under the given names.
 */
package com.velsavan.android.executor.pool.rx;

import com.velsavan.android.executor.pool.provider.PoolThreadFactory;

import rx.Scheduler;
import rx.plugins.RxJavaSchedulersHook;

class SchedulerCompatBase {

    /** 默认 IO/计算线程实例 **/
    static Scheduler _SCHEDULER_IO = RxJavaSchedulersHook.createIoScheduler(new PoolThreadFactory("RxIoScheduler"));
    static Scheduler _SCHEDULER_COMPUTATION = RxJavaSchedulersHook.createComputationScheduler(new PoolThreadFactory
            ("RxComputationScheduler"));

}
