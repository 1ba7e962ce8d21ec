/*
 * Lazily created singleton that holds a single-threaded executor for host work and a table of
 * per-key locks. getInstance uses double-checked locking on the volatile field. Callers must
 * invoke initExecutorsIfNeed before using taskExecutor, and it rebuilds the executor after a
 * shutdown. getLockForKey gives callers that pass the same key the same ReentrantLock.
 */
package com.nd.smartcan.content.base.dao;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class GetDownHostExecutor {

    private static volatile GetDownHostExecutor instance = null;

    protected Executor taskExecutor;

    /**
     * Weak keys let an entry disappear once nothing else holds the key string; after that, a new
     * lock is made for that key.
     */
    private final Map<String, ReentrantLock> keyLocks = new WeakHashMap();

    private GetDownHostExecutor() {
    }

    public static GetDownHostExecutor getInstance() {
        if (instance == null) {
            synchronized (GetDownHostExecutor.class) {
                if (instance == null) {
                    instance = new GetDownHostExecutor();
                }
            }
        }
        return instance;
    }

    ReentrantLock getLockForKey(String key) {
        ReentrantLock lock = keyLocks.get(key);
        if (lock == null) {
            lock = new ReentrantLock();
            keyLocks.put(key, lock);
        }
        return lock;
    }

    protected void initExecutorsIfNeed() {
        // The cast holds because createExecutor returns a ThreadPoolExecutor. A shut-down pool
        // accepts no tasks, so it is replaced instead of reused.
        if (taskExecutor == null || ((ExecutorService) taskExecutor).isShutdown()) {
            taskExecutor = createExecutor();
        }
    }

    public static Executor createExecutor() {
        // One core thread, one maximum thread and an unbounded queue mean tasks run one at a time
        // in submission order and are never rejected. The 60 ms keep-alive only applies to threads
        // beyond the core, and there are none.
        return new ThreadPoolExecutor(1, 1, 60, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), createThreadFactory(Thread.NORM_PRIORITY - 2, "cs-host-pool-"));
    }
    private static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new DefaultThreadFactory(threadPriority, threadNamePrefix);
    }

    private static class DefaultThreadFactory implements ThreadFactory {
        /**
         * All factories share this counter, so each pool gets its own number; the first pool's
         * threads are named cs-host-pool-1-thread-1, cs-host-pool-1-thread-2, and so on.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup         group;
        private final AtomicInteger       threadNumber   = new AtomicInteger(1);
        private final String              namePrefix;
        private final int                 threadPriority;

        DefaultThreadFactory(int threadPriority, String threadNamePrefix) {
            this.threadPriority = threadPriority;
            group = Thread.currentThread().getThreadGroup();
            namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the default. New threads inherit daemon status from their
            // creator, so it is cleared here to keep them non-daemon.
            Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            // Thread.NORM_PRIORITY - 2 gives priority 3, below normal threads.
            thread.setPriority(threadPriority);
            return thread;
        }
    }
}
