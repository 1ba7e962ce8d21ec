/*
 * Holds one eagerly created instance with two thread pools: a single-thread backend pool and a
 * five-thread network pool. Each pool is exposed both as an ExecutorService and as an RxJava
 * Scheduler built on that same pool. Callers use only the static getters. The main-thread and
 * immediate schedulers come straight from RxJava and are not tied to these pools.
 */
package com.nd.smartcan.content.obj.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 云存储线程执行管理类
 *
 */
public class CSExecutor {
    private static CSExecutor instance = new CSExecutor();

    // 网络请求线程池
    private ThreadPoolExecutor mNetworkThreadExector;

    private Scheduler mNetworkScheduler;

    private ThreadPoolExecutor mBackendThreadExecutor;
    private Scheduler mBackendScheduler;

    private CSExecutor() {
        // Core and maximum size are both 1 and the queue is unbounded, so tasks run one at a time
        // in submission order. allowCoreThreadTimeOut lets that single thread exit after 10
        // seconds idle, and a new one is made for the next task.
        mBackendThreadExecutor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new CSThreadFactory("csBackEnd", Thread.NORM_PRIORITY));
        mBackendThreadExecutor.allowCoreThreadTimeOut(true);
        mBackendScheduler = Schedulers.from(mBackendThreadExecutor);

        // Runs up to five tasks at once. Extra tasks wait in the unbounded queue instead of
        // spawning more threads, and idle threads exit after 10 seconds.
        mNetworkThreadExector = new ThreadPoolExecutor(5, 5, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new CSThreadFactory("csBackEnd", Thread.NORM_PRIORITY));
        mNetworkThreadExector.allowCoreThreadTimeOut(true);
        mNetworkScheduler = Schedulers.from(mNetworkThreadExector);
    }

    /**
     * 获取底层网络请求线程池
     */
    public static ExecutorService getNetworkExector() {
        return instance.mNetworkThreadExector;
    }

    /**
     * 获取后台线程池
     * 此线程池在空闲10秒后会自动销毁
     */
    public static ExecutorService getBackendThreadExecutor() {
        return instance.mBackendThreadExecutor;
    }

    /**
     * 获取网络请求线程调度器
     */
    public static Scheduler getNetworkScheduler() {
        return instance.mNetworkScheduler;
    }

    /**
     * 获取后台队列调度器
     * 此队列中的任务最大执行个数为1
     */
    public static Scheduler getBackendScheduler() {
        return instance.mBackendScheduler;
    }

    public static Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getCurrentScheduler() {
        return Schedulers.immediate();
    }
}
