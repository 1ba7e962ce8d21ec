/*
 * Base for downloading one resource as an RxJava emitter. call stores the emitter, registers this
 * object as its cancellation, marks the resource downloading and emits a status, then runs the
 * subclass's download. call never completes the stream itself, so download must end it through
 * onCompleted or onError. cancel only sets a flag, which subclasses poll through checkInterrupt.
 */
package com.nd.sdp.ele.android.download.core.service.thread.base;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.exception.InterruptTaskException;
import com.nd.sdp.ele.android.download.core.logger.Logger;

import rx.Emitter;
import rx.functions.Action1;
import rx.functions.Cancellable;

public abstract class AbsResEmitter implements Action1<Emitter<AbsResEmitter.ResourceStatus>>, Cancellable {
    protected static final String TAG = "AbsResourceEmitter";
    protected Emitter<? super ResourceStatus> mResourceEmitter;
    protected DownloadResource mDownloadResource;
    protected Context mContext;
    /**
     * Set by cancel and read during download; volatile makes the write visible to the downloading
     * thread.
     */
    protected volatile boolean mCancelled;

    public AbsResEmitter(Context context, DownloadResource resource) {
        this.mContext = context;
        this.mDownloadResource = resource;
    }

    @Override
    public void call(Emitter<ResourceStatus> sub) {
        mResourceEmitter = sub;
        mCancelled = false;
        sub.setCancellation(this);
        try {
            onPrepare();
            download();
        } catch (Exception e) {
            // Exceptions from either onPrepare or download all go through onError.
            onError(e);
        }
    }

    public void onNext() {
        mResourceEmitter.onNext(new ResourceStatus(mDownloadResource));
    }

    /**
     * An interrupt is saved as paused and the stream is left open without an error. Any other
     * Exception is saved as an error and passed to the emitter. A Throwable that is not an
     * Exception is ignored.
     */
    public void onError(Throwable e) {
        if (e instanceof InterruptTaskException) {
            Logger.getLogger().debug(TAG, "resource interrupted: " + mDownloadResource.getResId());

            mDownloadResource.setStatus(DownloadStatus.STATUS_PAUSE);
            mDownloadResource.update();
        } else if (e instanceof Exception) {
            e.printStackTrace();
            mDownloadResource.setStatus(DownloadStatus.STATUS_ERROR);
            mDownloadResource.update();
            mResourceEmitter.onError(e);
        }
    }

    /**
     * Does nothing once cancelled, so a cancelled resource is neither marked completed nor ends
     * the stream. Otherwise the hook runs first, then the resource is saved as completed at 100
     * and a final status is emitted before completion.
     */
    public void onCompleted() {
        if (!isCancelled()) {

            doBeforeComplete();
            doOnCompleted();
            mResourceEmitter.onCompleted();
        }
    }

    @Override
    public void cancel() throws Exception {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public void checkInterrupt() throws InterruptTaskException {
        if (isCancelled()) {
            throw new InterruptTaskException();
        }
    }


    public void getFileSize() throws DownloadException {
        mDownloadResource.getFileSize();
    }

    protected void onPrepare() {
        mDownloadResource.setStatus(DownloadStatus.STATUS_DOWNLOADING);
        onNext();
    }

    /**
     * Final, so subclasses can only add work before it through doBeforeComplete.
     */
    protected final void doOnCompleted() {
        mDownloadResource.setProgress(100);
        mDownloadResource.setStatus(DownloadStatus.STATUS_COMPLETED);
        mDownloadResource.update();

        Logger.getLogger().debug(TAG, "resource#" + mDownloadResource.getResId() + " is completed");
        Logger.getLogger().debug(TAG, "end download, resource " + mDownloadResource.getResId());
        onNext();
    }

    protected void doBeforeComplete() {
    }

    public abstract void download() throws Exception;


    /**
     * Snapshot of a resource taken when the status is built. Speed stays 0 until setSpeed is
     * called.
     */
    public static class ResourceStatus {
        long mFileSize;
        int mProgress;
        DownloadStatus mStatus;
        long mSpeed;

        public ResourceStatus(DownloadResource resource) {
            this.mFileSize = resource.getFileSize();
            this.mProgress = resource.getProgress();
            this.mStatus = resource.getStatus();
        }

        public long getFileSize() {
            return mFileSize;
        }

        public int getProgress() {
            return mProgress;
        }

        public DownloadStatus getStatus() {
            return mStatus;
        }

        public long getSpeed() {
            return mSpeed;
        }

        public void setSpeed(long speed) {
            mSpeed = speed;
        }
    }


}
