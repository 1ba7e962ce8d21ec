/*
 * Builds one pool of three threads when the class loads, and hands it out both as a plain Executor
 * and as an RxJava Scheduler backed by that same pool. Work sent either way shares the three
 * threads and one unbounded queue.
 */
package com.nd.android.sdp.im.boxparser.library.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class ExecutorUtils {

    private static ThreadPoolExecutor sExecutor;
    private static Scheduler sScheduler;

    static{
        sExecutor = new ThreadPoolExecutor(3, 3, 10,
                TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new CustomDefaultThreadFactory());
        // Idle core threads end after ten seconds, so the pool can shrink to zero between bursts
        // and start threads again on demand.
        sExecutor.allowCoreThreadTimeOut(true);
        sScheduler = Schedulers.from(sExecutor);
    }

    public static Executor getExecutor(){

        return sExecutor;
    }

    public static Scheduler getScheduler(){

        return sScheduler;
    }
}
