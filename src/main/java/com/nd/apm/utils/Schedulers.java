/*
 * Hands out two lazily built, process-wide executors: a single-thread executor that runs submitted
 * tasks one at a time in order, and a fixed pool of three threads for parallel work. Once created,
 * each executor is shared by every caller. Each pool gets its threads from its own factory, which
 * names them and sets maximum priority.
 */
package com.nd.apm.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Schedulers {

    /** 上传线程 */
    protected static ExecutorService singleExecutorService;
    /** 操作线程 */
    protected static ExecutorService multiExecutorService;

    /**
     * 获取单线程线程池
     *
     * @return
     */
    public static synchronized ExecutorService getSingleExecutorService() {
        // Synchronized on the class, so concurrent first calls cannot create two executors.
        if (singleExecutorService == null) {
            singleExecutorService = Executors.newSingleThreadExecutor(new UploadThreadFactory());
        }
        return singleExecutorService;
    }

    /**
     * 获取多线程线程池
     *
     * @return
     */
    public static synchronized ExecutorService getMultiExecutorService() {
        if (multiExecutorService == null) {
            multiExecutorService = Executors.newFixedThreadPool(3, new WorkThreadFactory());
        }
        return multiExecutorService;
    }

    /**
     * 创建单线程工厂
     */
    protected static final class UploadThreadFactory implements ThreadFactory {
        private final String threadName = "pluto-apm-single";

        UploadThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, threadName);
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    }

    /**
     * 创建线程工厂
     */
    protected static final class WorkThreadFactory implements ThreadFactory {
        private final String threadName = "pluto-apm-multi";

        WorkThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // All three pool threads share one name, so thread dumps do not tell them apart.
            Thread thread = new Thread(runnable, threadName);
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    }
}
