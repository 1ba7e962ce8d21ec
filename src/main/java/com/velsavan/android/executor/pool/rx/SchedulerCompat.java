/*
 * Chooses the Rx scheduler a caller gets. While SupportUtils reports Hoop disabled, IO and
 * computation return the fallback instances in SchedulerCompatBase. Otherwise IO is one shared
 * cached scheduler built on first use, and computation wraps ExecutorPools.computation(). ui()
 * returns the scheduler over ExecutorPools.ui() whatever the switch says.
 */
package com.velsavan.android.executor.pool.rx;

import com.velsavan.android.executor.pool.provider.PoolThreadFactory;
import com.velsavan.android.executor.pool.util.ExecutorPools;
import com.velsavan.android.executor.pool.util.SupportUtils;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 默认的 Rx scheduler. 可根据业务实现,进行自定义线程优化
 */
public class SchedulerCompat {

    /**
     * volatile lets the double-checked creation in io() publish a fully built instance.
     * setIoScheduler may replace it at any time, and later io() calls return the new value.
     */
    private static volatile Scheduler SCHEDULER_IO;

    private static Scheduler SCHEDULER_COMPUTATION = Schedulers.from(ExecutorPools.computation());

    private static Scheduler SCHEDULER_MAIN = Schedulers.from(ExecutorPools.ui());

    public static void setIoScheduler(Scheduler io) {
        SCHEDULER_IO = io;
    }

    /**
     * 未开启 Hoop 时返回默认的 Rx IO scheduler;
     * 开启时延迟创建基于 {@link PoolThreadFactory} 的 cached 线程 scheduler
     */
    public static Scheduler io() {
        if (!SupportUtils.isHoopEnabled()) return SchedulerCompatBase._SCHEDULER_IO;

        //共享,重用当前的IO实例
        if (SCHEDULER_IO == null) {
            synchronized (SchedulerCompat.class) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each building a scheduler.
                if (SCHEDULER_IO == null) SCHEDULER_IO = new RxCachedThreadScheduler(new PoolThreadFactory("IO"));
            }
        }
        return SCHEDULER_IO;
    }

    public static Scheduler computation() {
        if (!SupportUtils.isHoopEnabled()) return SchedulerCompatBase._SCHEDULER_COMPUTATION;
        return SCHEDULER_COMPUTATION;
    }

    public static Scheduler ui() { // 此处使用特殊的 MAIN 实例
        return SCHEDULER_MAIN;
    }

}
