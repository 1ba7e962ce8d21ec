/*
 * Runs work on two fixed-size FIFO-priority pools: EngineRunnable tasks submitted through submit
 * whose priority equals IMMEDIATE's ordinal go to one pool, and everything else goes to the other,
 * so immediate loads don't queue behind normal ones. Each lifecycle call is forwarded to both
 * pools. Threads come from MonetThreadFactory, which names them by pool and a running counter.
 */
package com.bumptech.glide.load.engine;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MonetMixExecutor extends AbstractExecutorService {

    /**
     * Receives only IMMEDIATE EngineRunnables passed to submit(Runnable).
     */
    ExecutorService mImmediateExecutor;
    ExecutorService mNormalExecutor;

    public MonetMixExecutor(String name) {
        // A size of 0 makes the two-argument constructor choose a default.
        this(name, 0);
    }

    public MonetMixExecutor(String name, int coreSize) {
        if (coreSize <= 0) {
            // Any non-positive size becomes the core count with a floor of 2: 8 cores gives 8
            // threads per pool, 1 core gives 2.
            coreSize = Math.max(2, Runtime.getRuntime().availableProcessors());;
        }
        // Core and maximum are equal with zero keep-alive, so each pool holds coreSize threads, 2
        // × coreSize in total; thrown errors are logged.
        mImmediateExecutor = new FifoPriorityThreadPoolExecutor(coreSize, coreSize, 0, TimeUnit.MILLISECONDS,
                new MonetThreadFactory(name + "(immediate)"), FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG);
        mNormalExecutor = new FifoPriorityThreadPoolExecutor(coreSize, coreSize, 0, TimeUnit.MILLISECONDS,
                new MonetThreadFactory(name + "(normal)"), FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG);
    }

    @Override
    public void shutdown() {
        mNormalExecutor.shutdown();
        mImmediateExecutor.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        List<Runnable> results =new ArrayList<>();
        // Queued normal tasks come first in the returned list, then immediate ones.
        results.addAll(mNormalExecutor.shutdownNow());
        results.addAll(mImmediateExecutor.shutdownNow());
        return results;
    }

    @Override
    public boolean isShutdown() {
        // Reports shut down once either pool is, whereas isTerminated below needs both.
        return mNormalExecutor.isShutdown() || mImmediateExecutor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return mNormalExecutor.isTerminated() && mImmediateExecutor.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Both waits share one deadline, bounding the total by timeout: with 5 s and the normal
        // pool taking 3 s, the immediate pool gets about 2 s. If the normal pool times out, &&
        // skips waiting on the other.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        return mNormalExecutor.awaitTermination(timeout, unit)
                && mImmediateExecutor.awaitTermination(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    @Override
    public Future<?> submit(Runnable task) {
        if (task instanceof EngineRunnable) {
            EngineRunnable engineTask = (EngineRunnable) task;
            // getPriority returns an int, so it is compared with the enum's ordinal.
            if (engineTask.getPriority() == Priority.IMMEDIATE.ordinal()) {
                return mImmediateExecutor.submit(engineTask);
            } else {
                return mNormalExecutor.submit(engineTask);
            }
        } else {
            return mNormalExecutor.submit(task);
        }
    }

    @Override
    public void execute(Runnable task) {
        // Every task goes to the normal pool here, IMMEDIATE EngineRunnables included.
        // AbstractExecutorService's other submit overloads and invokeAll also route through
        // execute, so they use the normal pool too.
        mNormalExecutor.execute(task);
    }

    static class MonetThreadFactory implements ThreadFactory {
        private final ThreadGroup group;
        /**
         * Starts at 1, giving names such as monet-<name>(normal)-thread-1.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        MonetThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "monet-" +
                    name + "-thread-";
        }

        public Thread newThread(Runnable r) {
            // A stack size of 0 means the platform default.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to non-daemon and normal priority.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
