package com.velsavan.android.executor.pool.rx;

import com.velsavan.android.executor.pool.provider.WorkerAnalysisProvider;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.internal.schedulers.NewThreadWorker;
import rx.internal.schedulers.ScheduledAction;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 可复用线程的 IO scheduler: 空闲线程缓存 60 秒后回收, 线程由传入的 {@link ThreadFactory} 创建. <br>
 * 每个 worker 都登记到 {@link WorkerAnalysisProvider#WORKER_ANALYSIS}, 供线程监控统计.
 */
public class RxCachedThreadScheduler extends Scheduler {

    private static final long KEEP_ALIVE_TIME = 60;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    final ThreadFactory threadFactory;
    /** 空闲的线程, 按放回的先后排列 **/
    final ConcurrentLinkedQueue<ThreadWorker> expiringWorkerQueue = new ConcurrentLinkedQueue<>();
    final CompositeSubscription allWorkers = new CompositeSubscription();
    private ScheduledExecutorService evictorService;

    public RxCachedThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Worker createWorker() {
        EventLoopWorker worker = new EventLoopWorker(this);
        WorkerAnalysisProvider.WORKER_ANALYSIS.putWorker(worker);
        return worker;
    }

    ThreadWorker get() {
        while (!expiringWorkerQueue.isEmpty()) {
            ThreadWorker threadWorker = expiringWorkerQueue.poll();
            if (threadWorker != null) return threadWorker;
        }
        ThreadWorker w = new ThreadWorker(threadFactory);
        allWorkers.add(w);
        startEvictor();
        return w;
    }

    void release(ThreadWorker threadWorker) {
        threadWorker.expirationTime = System.nanoTime() + KEEP_ALIVE_UNIT.toNanos(KEEP_ALIVE_TIME);
        expiringWorkerQueue.offer(threadWorker);
    }

    /** 首个线程创建时启动回收任务, 周期性清理过期的空闲线程 **/
    private synchronized void startEvictor() {
        if (evictorService != null) return;
        evictorService = Executors.newScheduledThreadPool(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = threadFactory.newThread(r);
                thread.setDaemon(true);
                return thread;
            }
        });
        evictorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                evictExpiredWorkers();
            }
        }, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME, KEEP_ALIVE_UNIT);
    }

    void evictExpiredWorkers() {
        long now = System.nanoTime();
        Iterator<ThreadWorker> iterator = expiringWorkerQueue.iterator();
        while (iterator.hasNext()) {
            ThreadWorker threadWorker = iterator.next();
            if (threadWorker.expirationTime > now) break;
            // 已过期: 仅当未被其他 worker 取走时才回收
            if (expiringWorkerQueue.remove(threadWorker)) allWorkers.remove(threadWorker);
        }
    }

    /**
     * 对外的 worker: 从缓存中取一个线程执行任务, 取消订阅时把线程放回缓存.
     */
    public static final class EventLoopWorker extends Scheduler.Worker implements Action0 {
        private final CompositeSubscription innerSubscription = new CompositeSubscription();
        private final RxCachedThreadScheduler scheduler;
        private final ThreadWorker threadWorker;
        final AtomicBoolean once = new AtomicBoolean();

        EventLoopWorker(RxCachedThreadScheduler scheduler) {
            this.scheduler = scheduler;
            this.threadWorker = scheduler.get();
        }

        @Override
        public void unsubscribe() {
            if (once.compareAndSet(false, true)) {
                // 在该线程上执行放回, 避免任务仍在运行时线程被其他 worker 复用
                threadWorker.schedule(this);
            }
            innerSubscription.unsubscribe();
        }

        @Override
        public void call() {
            scheduler.release(threadWorker);
        }

        @Override
        public boolean isUnsubscribed() {
            return innerSubscription.isUnsubscribed();
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, null);
        }

        @Override
        public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
            if (innerSubscription.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            ScheduledAction s = threadWorker.scheduleActual(new Action0() {
                @Override
                public void call() {
                    if (isUnsubscribed()) return;
                    action.call();
                }
            }, delayTime, unit);
            innerSubscription.add(s);
            s.addParent(innerSubscription);
            return s;
        }
    }

    static final class ThreadWorker extends NewThreadWorker {
        long expirationTime;

        ThreadWorker(ThreadFactory threadFactory) {
            super(threadFactory);
        }
    }
}
