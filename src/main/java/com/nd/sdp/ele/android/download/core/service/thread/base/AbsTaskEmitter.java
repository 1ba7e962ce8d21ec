/*
 * Base for running one download task as an RxJava emitter and reporting its state as TaskStatus
 * snapshots. call prepares the task, checks the network type and hands over to the subclass's
 * onDownload. The status helpers save the task row and then push a snapshot to the subscriber.
 * Cancelling sets a flag read by checkInterrupt and emits CANCELLED on a lifecycle subject, which
 * ends any stream composed with bindLifeCycle. cancel uses the subject created in call, so call
 * must run first.
 */
package com.nd.sdp.ele.android.download.core.service.thread.base;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.exception.InterruptTaskException;
import com.nd.sdp.ele.android.download.core.exception.NetworkStateException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.NetworkManager;
import com.trello.rxlifecycle.RxLifecycle;

import java.lang.ref.WeakReference;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.subjects.BehaviorSubject;

public abstract class AbsTaskEmitter implements Action1<Emitter<AbsTaskEmitter.TaskStatus>>, Cancellable, ITaskEmitter {

    protected static final String TAG = "AbsTaskEmitter";
    public Context mContext;
    protected DownloadTask mDownloadTask;
    /**
     * Held weakly, so getAsyncEmitter returns null once the emitter has been garbage collected.
     */
    protected WeakReference<Emitter<? super TaskStatus>> mSubscriberWeakRef;
    protected volatile boolean mCancelled;
    /**
     * Created in call with RUNNING as its first value; a BehaviorSubject hands its latest value to
     * each new subscriber.
     */
    protected BehaviorSubject<LifeCycle> mLifeCycleBehaviorSubject;

    public AbsTaskEmitter(Context context, DownloadTask task) {
        this.mContext = context;
        this.mDownloadTask = task;
    }

    public enum LifeCycle {
        RUNNING, CANCELLED
    }

    @Override
    public void call(Emitter<TaskStatus> emitter) {
        mSubscriberWeakRef = new WeakReference<Emitter<? super TaskStatus>>(emitter);
        mCancelled = false;
        mLifeCycleBehaviorSubject = BehaviorSubject.create(LifeCycle.RUNNING);
        emitter.setCancellation(this);

        // Preparing is reported before the network check, so a task that is then paused for
        // network has already been reported as preparing.
        onPrepare();
        // An InterruptTaskException ends the run silently, with no error or completion sent; any
        // other exception goes to onError.
        try {
            checkNetworkTypeAvailable();
            onDownload();
        } catch (InterruptTaskException e) {
            //do nothing
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * The flag stops callers of checkInterrupt, and the CANCELLED event ends streams bound through
     * bindLifeCycle.
     */
    @Override
    public void cancel() throws Exception {
        mCancelled = true;
        mLifeCycleBehaviorSubject.onNext(LifeCycle.CANCELLED);
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public <T> Observable.Transformer<T, T> bindLifeCycle() {
        return RxLifecycle.bindUntilEvent(mLifeCycleBehaviorSubject, LifeCycle.CANCELLED);
    }

    public long getTaskId() {
        return mDownloadTask.getTaskId();
    }

    public DownloadTask getTask() {
        return mDownloadTask;
    }

    protected Emitter<? super TaskStatus> getAsyncEmitter() {
        return mSubscriberWeakRef.get();
    }

    protected void checkInterrupt() throws InterruptTaskException {
        if (isCancelled()) {
            throw new InterruptTaskException();
        }
    }

    /**
     * Throws unless the current network type is allowed or this task id is whitelisted; onError
     * turns this exception into a pause for network.
     */
    public void checkNetworkTypeAvailable() throws NetworkStateException {
        if (!NetworkManager.isNetworkTypeAvailable(mContext) && !NetworkManager.isInWhiteList(getTaskId())) {
            throw new NetworkStateException();
        }
    }

    @Override
    public void onPrepare() {
        Logger.getLogger().debug(TAG, mDownloadTask.getTaskId() + " onPrepare");
        mDownloadTask.setStatus(DownloadStatus.STATUS_PREPARING);
        mDownloadTask.update();

        getAsyncEmitter().onNext(new TaskStatus(mDownloadTask));
    }

    @Override
    public void onDownloading() {
        Logger.getLogger().debug(TAG, mDownloadTask.getTaskId() + " onDownloading");
        mDownloadTask.setStatus(DownloadStatus.STATUS_DOWNLOADING);
        mDownloadTask.update();
        getAsyncEmitter().onNext(new TaskStatus(mDownloadTask));
    }

    /**
     * Ignored after cancel, so a stopped task is not set back to downloading.
     */
    @Override
    public void onProgress(int progress) {
        if (isCancelled()) {
            return;
        }
        Logger.getLogger().debug(TAG, mDownloadTask.getTaskId() + " onProgress : " + progress);
        mDownloadTask.setStatus(DownloadStatus.STATUS_DOWNLOADING);
        mDownloadTask.setProgress(progress);
        mDownloadTask.update();
        getAsyncEmitter().onNext(new TaskStatus(mDownloadTask));
    }

    @Override
    public void onSpeed(long speed) {
        if (isCancelled()) {
            return;
        }
    }

    @Override
    public void onComplete() {
        Logger.getLogger().info(TAG, "doOnCompleted taskId = " + mDownloadTask.getTaskId());

        mDownloadTask.setProgress(100);
        mDownloadTask.setStatus(DownloadStatus.STATUS_COMPLETED);
        mDownloadTask.update();
        getAsyncEmitter().onCompleted();
    }

    /**
     * A network-state failure saves the task as paused for network instead of failed and stores no
     * message; any other error saves the error status and its message. The subscriber gets the
     * error in both cases.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof NetworkStateException) {
            onDownloadThreadPause(mDownloadTask, DownloadStatus.STATUS_PAUSE_FOR_NETWORK);
        } else {
            Logger.getLogger().error(TAG, "onError taskId = " + mDownloadTask.getTaskId() + ", msg = " + e.getMessage());
            e.printStackTrace();
            mDownloadTask.setStatus(DownloadStatus.STATUS_ERROR);
            mDownloadTask.setError(e.getMessage());
            mDownloadTask.update();
        }
        getAsyncEmitter().onError(e);
    }

    private void onDownloadThreadPause(DownloadTask task, DownloadStatus pauseState) {
        task.setStatus(pauseState);
        task.update();
    }


    /**
     * Snapshot of the task fields taken at construction; speed stays 0 unless setSpeed is called,
     * as TaskEmitter does for progress events.
     */
    public static class TaskStatus {
        long mTaskId;
        long mFileSize;
        int mProgress;
        DownloadStatus mStatus;
        long mSpeed;

        public TaskStatus(DownloadTask task) {
            this.mTaskId = task.getTaskId();
            this.mFileSize = task.getFileSize();
            this.mProgress = task.getProgress();
            this.mStatus = task.getStatus();
        }

        public long getTaskId() {
            return mTaskId;
        }

        public long getFileSize() {
            return mFileSize;
        }

        public int getProgress() {
            return mProgress;
        }

        public long getSpeed() {
            return mSpeed;
        }

        public void setSpeed(long speed) {
            mSpeed = speed;
        }

        public DownloadStatus getStatus() {
            return mStatus;
        }
    }

}
