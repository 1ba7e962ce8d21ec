/*
 * Runs download tasks with at most mMaxDownloadThreadCount active at once and a FIFO waiting queue
 * for the rest. call() is an RxJava Emitter source whose loop takes AbsTaskEmitter entries from
 * TaskQueue.poll and subscribes each on a thread pool, recording task id and Subscription in
 * mDownloadingSubscriptions. The public start, continue, pause, network, delete and re-download
 * methods move ids between that list and the queue, persist statuses through DownloadTaskDao and
 * broadcast EventDispatcher events. The list is guarded by a read/write lock and the queue by its
 * own monitor; cancel() clears mIsRunning, which ends both the call loop and poll.
 */
package com.nd.sdp.ele.android.download.core.service;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadConfig;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.schedulers.Schedulers;

public class DownloadEmitterManager implements Action1<Emitter<Void>>, Cancellable {
    private static final String TAG = "DownloadEmitterManager";
    /**
     * Serves both as the default concurrent download cap and as the pool's core size.
     */
    private static final int MAX_DOWNLOAD_THREAD_COUNT = 3;

    /**
     * Static, so the thread numbering is shared by every manager in the process: DownloadEmitter
     * #1, #2 and so on.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            String name = "DownloadEmitter" + " #" + mCount.getAndIncrement();
            Logger.getLogger().debug(TAG, "create thread: " + name);
            return new Thread(r, name);
        }
    };

    private Context mContext;

    /**
     * Can only be changed while not running; see setMaxDownloadThreadCount.
     */
    private int mMaxDownloadThreadCount = MAX_DOWNLOAD_THREAD_COUNT;
    private TaskQueue mThreadQueue = new TaskQueue();
    /**
     * Kept in insertion order, so index 0 is the oldest active download, which
     * immediateDownloadThread evicts first when over the cap.
     */
    private List<Pair<Long, Subscription>> mDownloadingSubscriptions = new ArrayList<>();

    private ReadWriteLock mDownloadingThreadLock = new ReentrantReadWriteLock();
    private Lock mDownloadingReadLock = mDownloadingThreadLock.readLock();
    private Lock mDownloadingWriteLock = mDownloadingThreadLock.writeLock();

    private ThreadPoolExecutor mDownloadExecutorService;
    /**
     * Volatile so a cancel() made on another thread is seen by the call and poll loops.
     */
    private volatile Boolean mIsRunning = false;

    public DownloadEmitterManager(Context context) {
        this.mContext = context;
        // With a SynchronousQueue and an unbounded maximum, each submitted download gets an idle
        // thread or a new one at once instead of waiting; idle threads, core ones included, end
        // after 60 seconds.
        mDownloadExecutorService = new ThreadPoolExecutor(
            MAX_DOWNLOAD_THREAD_COUNT,
            Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            sThreadFactory);
        mDownloadExecutorService.allowCoreThreadTimeOut(true);
    }

    @Override
    public void call(Emitter<Void> voidEmitter) {
        // Registering this instance as the cancellation means unsubscribing from the Observable
        // built on this source runs cancel() and stops the loop.
        voidEmitter.setCancellation(this);
        mIsRunning = true;

        // poll blocks until a slot and a task exist, and returns null once the flag clears or the
        // thread is interrupted.
        while (isRunning()) {
            AbsTaskEmitter emitter = mThreadQueue.poll();
            if (emitter == null) {
                break;
            }
            // The write lock makes the add exclusive with the scans and removals done by the other
            // methods.
            mDownloadingWriteLock.lock();
            mDownloadingSubscriptions.add(new Pair<>(emitter.getTaskId(), subscribeEmitter(emitter)));
            mDownloadingWriteLock.unlock();
        }
    }

    /**
     * Buffers statuses from the emitter and subscribes on the pool; the start event carries the
     * task's stored progress when subscription happens. Status values become prepared, progress or
     * pause events, and termination sends error or complete. When the stream ends or is
     * unsubscribed, doOnUnsubscribe removes the task's pair, freeing a slot for poll; callers that
     * remove the pair first make that lookup find nothing.
     */
    protected Subscription subscribeEmitter(final AbsTaskEmitter emitter) {
        return Observable.create(emitter, Emitter.BackpressureMode.BUFFER)
            .doOnUnsubscribe(() -> removeDownloadingThread(emitter.getTaskId()))
            .subscribeOn(Schedulers.from(mDownloadExecutorService))
            .doOnSubscribe(() -> new EventDispatcher()
                .start(emitter.getTaskId(), emitter.getTask().getProgress())
                .send(mContext))
            .subscribe(status -> {
                    // Statuses not listed here produce no event from this switch.
                    switch (status.getStatus()) {
                        case STATUS_PREPARING:
                            new EventDispatcher().prepared(status.getTaskId()).send(mContext);
                            break;

                        case STATUS_DOWNLOADING:
                            new EventDispatcher().progress(status.getTaskId(), status.getProgress(),
                                status.getFileSize(), status.getSpeed())
                                .send(mContext);
                            break;

                        case STATUS_PAUSE:
                            new EventDispatcher().pause(status.getTaskId(), status.getStatus())
                                .send(mContext);
                            break;

                        case STATUS_PAUSE_FOR_NETWORK:
                            // Both pause cases forward the actual status, so receivers can tell a
                            // user pause from a network pause.
                            new EventDispatcher().pause(status.getTaskId(), status.getStatus())
                                .send(mContext);
                            break;

                        default:
                            break;
                    }
                },
                e -> {
                    // The error event carries only the throwable's message, which may be null.
                    new EventDispatcher().error(emitter.getTaskId(), e.getMessage()).send(mContext);
                },
                () -> {
                    new EventDispatcher().complete(emitter.getTaskId()).send(mContext);
                }
            );
    }

    @Override
    public void cancel() throws Exception {
        mIsRunning = false;
    }

    /**
     * Starts the first ids right away, bypassing the queue, and queues the rest. Example with cap
     * 3, A, B and C running and list [D, E, F, G]: D starts, the count becomes 4 and A is evicted
     * and requeued; E evicts B, F evicts C, and G is appended to the waiting queue.
     */
    public void immediateDownloadThread(List<Long> taskIdsToDownload) {
        DownloadChecker.checkTaskToContinue(taskIdsToDownload);

        int i = 0;
        for (; i < mMaxDownloadThreadCount && i < taskIdsToDownload.size(); i++) {
            long taskId = taskIdsToDownload.get(i);

            // An id that is already downloading is skipped but still uses one of the first
            // mMaxDownloadThreadCount positions, so fewer new ids start directly.
            if (hasDownloadingThread(taskId)) {
                continue;
            }
            removeWaitingThread(taskId);

            mDownloadingWriteLock.lock();

            AbsTaskEmitter emitter = createDownloadEmitter(taskId);
            mDownloadingSubscriptions.add(new Pair<>(taskId, subscribeEmitter(emitter)));

            // Reading the count takes the read lock while this thread holds the write lock, which
            // ReentrantReadWriteLock allows.
            if (getDownloadingThreadCount() > mMaxDownloadThreadCount) {
                // 移除下载中的第一个加入到等待队列中
                Pair<Long, Subscription> first = mDownloadingSubscriptions.remove(0);
                // The pair is removed before unsubscribing, so the doOnUnsubscribe callback finds
                // nothing more to remove.
                first.second.unsubscribe();

                // The evicted task is queued with a freshly built emitter rather than the
                // unsubscribed one; offer may mark it waiting while the write lock is still held.
                mThreadQueue.offer(createDownloadEmitter(first.first));
            }
            mDownloadingWriteLock.unlock();
        }
        for (; i < taskIdsToDownload.size(); i++) {
            // 其余任务依次加入等待队列
            long taskId = taskIdsToDownload.get(i);
            if (!hasWaitingThread(taskId)) {
                addDownloadThread(taskId);
            }
        }
    }

    /**
     * Only queues ids that are neither active nor waiting; poll starts them as slots free up.
     */
    public void continueDownloadThread(List<Long> taskIds) {
        DownloadChecker.checkTaskToContinue(taskIds);
        for (long taskId : taskIds) {
            if (hasDownloadingThread(taskId) || hasWaitingThread(taskId)) {
                continue;
            }
            addDownloadThread(taskId);
        }
    }

    private void addDownloadThread(long taskId) {
        mThreadQueue.offer(createDownloadEmitter(taskId));
    }

    /**
     * The task is read fresh from the store, and DownloadThreadConfig chooses the emitter type for
     * it.
     */
    private AbsTaskEmitter createDownloadEmitter(long taskId) {
        DownloadTask task = DownloadTaskDao.getTask(taskId);
        return DownloadThreadConfig.createTaskThread(mContext, task);
    }

    /**
     * 执行暂停下载线程操作
     */
    public void pauseThread(List<Long> taskIds) {
        DownloadChecker.checkTaskToPause(taskIds);
        pauseDownloadThreadWithoutCheck(taskIds);
    }

    /**
     * Tries the active list, then the waiting queue. If the task is in neither but exists and is
     * not completed, its stored status is still forced to STATUS_PAUSE with a warning, so the
     * record agrees with the pause request.
     */
    private void pauseDownloadThreadWithoutCheck(List<Long> taskIds) {
        for (long taskId : taskIds) {
            if (removeDownloadingThread(taskId)) {
                onDownloadThreadPause(taskId, DownloadStatus.STATUS_PAUSE);
            } else if (removeWaitingThread(taskId)) {
                onDownloadThreadPause(taskId, DownloadStatus.STATUS_PAUSE);
            } else {
                DownloadTask task = DownloadTaskDao.getTask(taskId);
                if (task == null || task.isCompleted()) {
                    continue;
                }

                Logger.getLogger().warn(TAG, "error status" + task.getStatus().toString()
                    + ", set task to pause status");
                onDownloadThreadPause(taskId, DownloadStatus.STATUS_PAUSE);
            }
        }
    }

    /**
     * 暂停所有的线程
     */
    public void pauseAllThread() {
        pauseAllThreadWithStatus(DownloadStatus.STATUS_PAUSE);
    }

    /**
     * 网络切换时暂停不在白名单中的任务，并标记 STATUS_PAUSE_FOR_NETWORK_CHANGE
     */
    public void callOnNetworkChange() {
        pauseAllThreadWithStatus(DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE);
    }

    /**
     * 网络类型不符合时暂停所有任务，并标记 STATUS_PAUSE_FOR_NETWORK
     */
    public void callOnNetworkTypeError() {
        pauseAllThreadWithStatus(DownloadStatus.STATUS_PAUSE_FOR_NETWORK);
    }

    /**
     * Pauses the waiting queue first under its monitor, then the active list under the write lock.
     * For STATUS_PAUSE_FOR_NETWORK_CHANGE, ids in the NetworkManager white list stay where they
     * are; other statuses pause every task. Each paused task has the status stored and a pause
     * event sent.
     */
    private void pauseAllThreadWithStatus(DownloadStatus networkStatus) {
        synchronized (mThreadQueue) {
            // The inner LinkedList is walked directly while holding the same monitor that
            // TaskQueue's methods use, so offer and poll cannot change it during the walk.
            Iterator<AbsTaskEmitter> waitEmitterIterator = mThreadQueue.mTaskQueue.iterator();
            while (waitEmitterIterator.hasNext()) {
                AbsTaskEmitter emitter = waitEmitterIterator.next();
                if (networkStatus == DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE
                    && NetworkManager.isInWhiteList(emitter.getTaskId())) {
                    continue;
                }
                waitEmitterIterator.remove();
                onDownloadThreadPause(emitter.getTaskId(), networkStatus);
            }
        }

        mDownloadingWriteLock.lock();

        if (!mDownloadingSubscriptions.isEmpty()) {
            // Walking backwards lets remove(i) shift only entries that have already been visited.
            for (int i = getDownloadingThreadCount() - 1; i >= 0; i--) {
                Pair<Long, Subscription> downloadingEmitter = mDownloadingSubscriptions.get(i);
                if (networkStatus == DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE
                    && NetworkManager.isInWhiteList(downloadingEmitter.first)) {
                    continue;
                }
                // 先移出列表再取消订阅，避免 doOnUnsubscribe 重复移除
                mDownloadingSubscriptions.remove(i);
                downloadingEmitter.second.unsubscribe();

                onDownloadThreadPause(downloadingEmitter.first, networkStatus);
            }
        }

        mDownloadingWriteLock.unlock();
    }

    /**
     * 删除任务, 如果所在任务下载中，取消任务
     */
    public synchronized void deleteDownloadThread(List<Long> taskIds, boolean deleteLocalFile) {
        DownloadChecker.checkTaskToDelete(taskIds);
        for (long taskId : taskIds) {
            removeDownloadingThread(taskId);
            removeWaitingThread(taskId);

            DownloadTask task = DownloadTaskDao.getTask(taskId);
            if (task == null) {
                continue;
            }

            Observable.from(task.getResources())
                .doOnUnsubscribe(() -> {
                    DownloadTaskDao.deleteTask(taskId);
                    new EventDispatcher().delete(taskId).send(mContext);
                })
                .filter(downloadResource -> deleteLocalFile)
                .subscribe(downloadResource -> {
                    DownloadThreadConfig.createDeleteResourceThread(downloadResource).call(downloadResource);
                });
        }
    }

    /**
     * Pauses the tasks without the paused-status filter, so already paused ones are set again. It
     * then deletes every resource of each task, clears its resource records and sends a reDownload
     * event. The completion callback runs even when a task has no resources. Finally the tasks go
     * back to the queue through continueDownloadThread, which filters them again.
     */
    public synchronized void reDownloadThread(List<Long> taskIds) {
        DownloadChecker.checkTaskToReDownload(taskIds);

        pauseDownloadThreadWithoutCheck(taskIds);

        Observable.from(taskIds)
            .subscribe(taskId -> {
                Observable.just(DownloadTaskDao.getTask(taskId).getResources())
                    .flatMap(downloadResources -> Observable.from(downloadResources))
                    .doOnCompleted(() -> {
                        DownloadTaskDao.clearResource(taskId);

                        new EventDispatcher().reDownload(taskId).send(mContext);
                    })
                    .subscribe(downloadResource -> {
                        DownloadThreadConfig.createDeleteResourceThread(downloadResource).call(downloadResource);
                    });
            });

        continueDownloadThread(taskIds);
    }

    /**
     * 检查Task是否在下载队列中
     *
     * @param taskId 被检查的任务
     */
    private boolean hasDownloadingThread(long taskId) {
        mDownloadingReadLock.lock();

        if (!mDownloadingSubscriptions.isEmpty()) {
            for (Pair<Long, Subscription> subscriptionPair : mDownloadingSubscriptions) {
                // first is a Long and taskId a long, so this unboxes and compares values, not
                // references.
                if (subscriptionPair.first == taskId) {
                    mDownloadingReadLock.unlock();
                    return true;
                }
            }
        }

        mDownloadingReadLock.unlock();
        return false;
    }

    /**
     * 检查Task是否在等待队列中
     *
     * @param taskId 被检查的任务
     */
    private boolean hasWaitingThread(long taskId) {
        // Locking the queue's own monitor makes the size check and indexed scan atomic; the nested
        // synchronized size and get calls reenter the same lock.
        synchronized (mThreadQueue) {
            if (mThreadQueue.size() > 0) {
                for (int i = mThreadQueue.size() - 1; i >= 0; i--) {
                    if (mThreadQueue.get(i).getTaskId() == taskId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks emptiness under the read lock, then swaps to the write lock. ReentrantReadWriteLock
     * cannot upgrade a held read lock, so the read lock is released first. Only the first matching
     * pair is removed, and the method returns at once after the removal, before the for-each
     * iterator advances again.
     */
    private boolean removeDownloadingThread(long taskId) {
        mDownloadingReadLock.lock();

        if (!mDownloadingSubscriptions.isEmpty()) {
            mDownloadingReadLock.unlock();
            mDownloadingWriteLock.lock();
            for (Pair<Long, Subscription> downloadingThread : mDownloadingSubscriptions) {
                if (downloadingThread.first != taskId) {
                    continue;
                }

                if (mDownloadingSubscriptions.remove(downloadingThread)) {
                    // Unsubscribing after the removal means the doOnUnsubscribe callback's own
                    // removal finds no pair.
                    downloadingThread.second.unsubscribe();
                    mDownloadingWriteLock.unlock();
                    return true;
                }

                Logger.getLogger().error(TAG, "downloadThreads remove return false, taskId = "
                    + downloadingThread.first);
                break;
            }
            mDownloadingWriteLock.unlock();
            return false;
        }
        mDownloadingReadLock.unlock();
        return false;
    }

    private boolean removeWaitingThread(long taskId) {
        synchronized (mThreadQueue) {
            if (mThreadQueue.size() > 0) {
                for (int i = mThreadQueue.size() - 1; i >= 0; i--) {
                    if (mThreadQueue.get(i).getTaskId() == taskId) {
                        // Removes the matched entry by object, found by scanning from the tail;
                        // only the first match from that end is removed.
                        mThreadQueue.remove(mThreadQueue.get(i));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return 正在下载中的线程数
     */
    public int getDownloadingThreadCount() {
        try {
            mDownloadingReadLock.lock();
            return mDownloadingSubscriptions.size();
        } finally {
            mDownloadingReadLock.unlock();
        }
    }

    /**
     * @return 等待下载中的线程数
     */
    public int getWaitingThreadCount() {
        return mThreadQueue.size();
    }

    /**
     * 设置最大下载线程数
     */
    public void setMaxDownloadThreadCount(int maxDownloadThreadCount) {
        if (isRunning()) {
            Logger.getLogger().warn("DownloadThreadManager", "DownloadThreadManager is running, "
                + "maxDownloadThreadCount cannot be modified!");
            return;
        }
        this.mMaxDownloadThreadCount = maxDownloadThreadCount;
    }

    boolean isRunning() {
        return mIsRunning;
    }


    /**
     * 暂停任务下载
     *
     * @param asyncThreadId 任务ID
     * @param pauseType     暂停类型
     */
    private void onDownloadThreadPause(long asyncThreadId, DownloadStatus pauseType) {
        DownloadTask task = DownloadTaskDao.getTask(asyncThreadId);
        task.setStatus(pauseType);
        task.update();

        new EventDispatcher().pause(task.getTaskId(), pauseType).send(mContext);
    }

    /**
     * 任务转入等待状态
     *
     * @param asyncThreadId 任务ID
     */
    private void onDownloadThreadWait(long asyncThreadId) {
        // Waits 100 ms before marking the task waiting; if interrupted, neither the status update
        // nor the waiting event happens.
        try {
            Thread.sleep(100);

            DownloadTask task = DownloadTaskDao.getTask(asyncThreadId);
            task.setStatus(DownloadStatus.STATUS_WAITING);
            task.update();

            new EventDispatcher().waiting(task.getTaskId()).send(mContext);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * FIFO queue of emitters waiting for a slot. Every method locks the TaskQueue instance, and
     * outer methods lock it too for multi-step scans.
     */
    private class TaskQueue {
        private Queue<AbsTaskEmitter> mTaskQueue;

        public TaskQueue() {
            mTaskQueue = new LinkedList<>();
        }

        /**
         * The sum of active downloads and already-queued entries is taken before adding. If it has
         * reached the cap, the new entry is marked waiting. Example with cap 3: 2 active and 1
         * queued gives 3 ≥ 3, so it is marked waiting. 2 active and 0 queued gives 2, so it is
         * not, since poll can start it straight away.
         */
        public void offer(AbsTaskEmitter emitter) {
            int currentTaskSize = getDownloadingThreadCount();
            synchronized (this) {
                currentTaskSize += mTaskQueue.size();
                mTaskQueue.offer(emitter);
            }

            // 如果offer之后超过任务队列最大长度，设置为等待队列
            if (currentTaskSize >= mMaxDownloadThreadCount) {
                onDownloadThreadWait(emitter.getTaskId());
            }
        }

        public AbsTaskEmitter poll() {
            // Rechecks every second until a slot is free and an entry exists. Returns null once
            // the manager is cancelled or the thread is interrupted.
            while (isRunning()) {
                if (getDownloadingThreadCount() < mMaxDownloadThreadCount) {
                    AbsTaskEmitter emitter;
                    synchronized (this) {
                        emitter = mTaskQueue.poll();
                    }
                    if (emitter != null) {
                        return emitter;
                    }
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag cleared by the exception so the calling thread
                    // still sees it; call() then ends its loop on the null return.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return null;
        }

        public synchronized AbsTaskEmitter get(int i) {
            // An index at or past the end returns null instead of throwing.
            if (i >= size()) {
                return null;
            }

            // The cast holds because the constructor always builds a LinkedList.
            return ((LinkedList<AbsTaskEmitter>) mTaskQueue).get(i);
        }

        public synchronized int size() {
            return mTaskQueue.size();
        }

        public synchronized boolean remove(AbsTaskEmitter emitter) {
            return mTaskQueue.remove(emitter);
        }
    }
}
