package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.keying.QueueProcessingType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AppFactoryConfig 的默认配置
 */
public final class DefaultConfigurationFactory {

    private DefaultConfigurationFactory() {
    }

    /**
     * 创建默认的任务线程池
     *
     * @param threadPoolSize      线程数，核心线程数与最大线程数相同
     * @param threadPriority      线程优先级
     * @param tasksProcessingType 任务处理顺序，LIFO 时后提交的任务先执行
     */
    public static Executor createExecutor(int threadPoolSize, int threadPriority,
                                          QueueProcessingType tasksProcessingType) {
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> taskQueue = lifo ? new LIFOLinkedBlockingDeque<Runnable>()
                : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue,
                new DefaultThreadFactory(threadPriority));
    }

    /**
     * 新元素放到队首的队列，线程池从队首取任务，所以最后提交的任务最先执行
     */
    private static class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {

        private static final long serialVersionUID = 1L;

        @Override
        public boolean offer(T e) {
            return super.offerFirst(e);
        }
    }

    private static class DefaultThreadFactory implements ThreadFactory {

        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int threadPriority;

        DefaultThreadFactory(int threadPriority) {
            this.threadPriority = threadPriority;
            namePrefix = "apf-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(threadPriority);
            return t;
        }
    }
}
