package com.nd.smartcan.datatransfer.outerInterface;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 线程池提供者
 */
public interface IThreadPoolExecutor {

    ExecutorService getMAFOnlyThreadPool(Class owner, int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                         TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory);
}
