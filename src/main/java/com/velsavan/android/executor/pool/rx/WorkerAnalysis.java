/*
 * Tracks live Rx workers and uses reflection on their pending actions to record which
 * subscriber-like objects run on each thread. putWorker registers a worker. updateAllWorkerStatus
 * drops dead or unsubscribed workers and passes each survivor to updateWorkInfo. updateWorkInfo
 * walks the worker's CompositeSubscription, supplied by the subclass, through ScheduledAction
 * internals and stores what it finds through addToSubscribeData. Records live in subscribers as
 * weak references keyed by thread hash, then object hash, and getSubscribersByThread reads them
 * back; each map is locked on itself while it is changed.
 */
package com.velsavan.android.executor.pool.rx;

import android.os.Looper;

import com.velsavan.android.executor.pool.util.SchedulerExecutor;
import com.velsavan.android.executor.pool.util.SubscribeFinder;
import com.velsavan.android.executor.pool.util.SupportUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Scheduler;
import rx.internal.schedulers.ScheduledAction;
import rx.subscriptions.CompositeSubscription;

/**
 * 记录 Worker, 并按调度线程统计其关联的 subscribers
 */
public abstract class WorkerAnalysis<Worker extends Scheduler.Worker> {

    /**
     * Keyed by the worker's hashCode. Weak values let discarded workers be collected;
     * updateAllWorkerStatus later removes their stale entries.
     */
    final HashMap<Integer, WeakReference<Worker>> workerPool = new HashMap<>();
    /**
     * Thread hashCode -> (object hashCode -> weak reference). An existing entry for the same
     * object hash is kept rather than replaced.
     */
    final Map<Integer, Map<Integer, WeakReference<?>>> subscribers = new HashMap<>();


    /** 添加 **/
    void putWorker(Worker worker) {
        synchronized (workerPool) {
            workerPool.put(worker.hashCode(), new WeakReference<Worker>(worker));
        }
    }

    /**
     * 更新当前所有的 worker/subscribes 信息
     */
    void updateAllWorkerStatus(Thread refresh) {
        // A call from the main thread records nothing, so fresh data comes only from calls made on
        // background threads.
        if (Looper.myLooper() == Looper.getMainLooper()) return; // 尽量不影响主线程

        // Dead keys are gathered first and removed after the loop, because removing from a HashMap
        // while iterating its entrySet would throw ConcurrentModificationException.
        Set<Integer> workerRemove = new HashSet<>();
        // Live workers are copied out so the slow reflection below runs without holding the
        // workerPool lock.
        Set<Scheduler.Worker> works = new HashSet<>();
        // 清除无效引用
        synchronized (workerPool) {
            for (Map.Entry<Integer, WeakReference<Worker>> entry : workerPool.entrySet()) {
                WeakReference<Worker> reference = entry.getValue();
                if (reference == null || reference.get() == null) workerRemove.add(entry.getKey());
                else {
                    Worker worker = reference.get();
                    if (worker.isUnsubscribed()) workerRemove.add(entry.getKey());
                    else works.add(worker);
                }
            }

            for (Integer key : workerRemove) workerPool.remove(key);
        }

        // 还原 worker 等相关信息
        for (Scheduler.Worker worker : works) {
            updateWorkInfo((Worker) worker);
            // When refresh is non-null, each live worker object is also recorded against that
            // thread.
            if (refresh != null) addToSubscribeData(refresh, worker);
        }
    }

    /**
     * 根据 worker 内部引用的 action 信息, 重新保存 worker 相关信息
     */
    synchronized void updateWorkInfo(Worker worker) {
        // action.get() is the thread running that ScheduledAction and is null before the action
        // starts, so only actions already running are recorded.
        CompositeSubscription subs = getCompositeSubscription(worker);

        if (subs != null && subs.hasSubscriptions()) {
            Set<ScheduledAction> actions = SupportUtils.getFiled(subs, "subscriptions");
            if (actions == null) return;

            for (ScheduledAction action : actions) {
                if (action.get() == null) continue;
                // Reaches the wrapped base action. A SchedulerExecutorAction is unpacked to its
                // Runnable to look for the subscriber; any other non-null base action is examined
                // directly.
                Object mBaseAction = SupportUtils.getFiledDeep(action, "action", "mBaseAction");

                if (mBaseAction instanceof SchedulerExecutor.SchedulerExecutorAction) {
                    Runnable command = ((SchedulerExecutor.SchedulerExecutorAction) mBaseAction).getCommand();

                    // Tries three field paths on the command in turn and keeps the first non-null
                    // one. If none yields a value, SubscribeFinder is asked about mBaseAction
                    // instead.
                    @SuppressWarnings("unchecked")
                    Object val = SupportUtils.getFiledDeep(command,
                            "callable", "task", "val$subscriber");

                    if (val == null) val = SupportUtils.getFiled(command, "callback");
                    if (val == null) val = SupportUtils.getFiled(command, "val$args");// in thread
                    if (val != null) addToSubscriber(action.get(), val);
                    else addToSubscribeData(action.get(), SubscribeFinder.find(mBaseAction));
                } else if (mBaseAction != null) addToSubscriber(action.get(), mBaseAction);
            }

        }
    }

    /**
     * Probes the value for several inner field paths (operator observers, mappers, upstream
     * onSubscribe) and records the first match. With no match, the value itself goes to
     * SubscribeFinder.
     */
    private void addToSubscriber(Thread thread, Object val) {
        if (val == null) return;
        Object subscribe;
        if ((subscribe = SupportUtils.getFiledDeep(val,
                "doOnEachObserver", "onNext")) != null
                || (subscribe = SupportUtils.getFiled(val, "mapper")) != null
                || (subscribe = SupportUtils.getFiledDeep(val, "child", "mapper")) != null
                || (subscribe = SupportUtils.getFiledDeep(val, "child", "onNext")) != null
                || (subscribe = SupportUtils.getFiledDeep(val, "child", "producer",
                "child", "val$subscriber", "mapper")) != null
                || (subscribe = SupportUtils.getFiledDeep(val, "this$0", "source",
                "onSubscribe")) != null)
            addToSubscribeData(thread, SubscribeFinder.find(subscribe));
        else addToSubscribeData(thread, SubscribeFinder.find(val));
    }

    /**
     * 以 "none" 作为调度 ID 记录线程关联的对象
     */
    public void addToSubscribeData(Thread scheduleTag, Object pListener) {
        addToSubscribeData("none", scheduleTag, pListener);
    }

    public void addToSubscribeData(String scheduledID, Thread scheduleTag, Object upstreamPoint) {
        int tagHash = scheduleTag.hashCode();
        // Both hashes are taken before locking, so a null thread or object throws
        // NullPointerException here.
        int pHash = upstreamPoint.hashCode();

        synchronized (subscribers) {
        WeakReference<?> oldCache = null;
        Map<Integer, WeakReference<?>> dataMap;
        if ((dataMap = subscribers.get(tagHash)) == null) {
            dataMap = new HashMap<>();
            subscribers.put(tagHash, dataMap);
        } else { // 删除已失效的 subscribers
            // An existing thread bucket is purged of collected references before the duplicate
            // check, so it does not keep growing with dead entries.
            cleanData(dataMap);
            oldCache = dataMap.get(pHash);
        }

        // Adds only when no entry exists for this hash, so recording the same object again changes
        // nothing.
        if (oldCache == null) {
            dataMap.put(pHash, new WeakReference<>(upstreamPoint));
        }
        }
    }



    /**
     * 由于 schedule 时引用尚未清除, 所以需在使用时动态更新
     */
    private void cleanData(Map<Integer, WeakReference<?>> dataMap) {
        // Buckets with zero or one entry are skipped, so a single dead reference stays until the
        // bucket holds two entries.
        if (dataMap.size() < 2) return; //合理范围, 不清理

        // The only caller already holds this monitor, and Java monitors are re-entrant, so this
        // nested lock never blocks.
        synchronized (subscribers) {
            Set<Integer> ids = new HashSet<>();

            for (Map.Entry<Integer, WeakReference<?>> entry : dataMap.entrySet()) {
                if (entry.getValue().get() == null) ids.add(entry.getKey());
            }
            for (Integer key : ids) {
                dataMap.remove(key);
            }
        }
    }

    /*******************************************************************************************************************
     * 访问接口
     ******************************************************************************************************************/

    /**
     * 根据调度线程,返回当前所有的可用的内部实例, 注意返回的可能为空, 需处理{@link WeakReference#get()}
     */
    public Collection<WeakReference<?>> getSubscribersByThread(Thread schedule) {
        // Returns a copy of the inner map's values. Returns null when nothing is
        // recorded for the thread.
        int tHash = schedule.hashCode();
        synchronized (subscribers) {
            if (subscribers.containsKey(tHash)) return new ArrayList<>(subscribers.get(tHash).values());
        }
        return null;
    }


    /*******************************************************************************************************************
     * 提供方法
     ******************************************************************************************************************/

    public abstract CompositeSubscription getCompositeSubscription(Worker worker);


}
