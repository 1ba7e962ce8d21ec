/*
 * Dagger module supplying a four-thread ThreadPoolExecutor whose unbounded queue holds surplus
 * tasks. Being unscoped, each request builds a new pool.
 */
package com.nd.uc.account.internal.di.module;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Module
public class ThreadPoolModule {

    @Provides
    ThreadPoolExecutor getThreadPoolExecutor() {
        return new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

}
