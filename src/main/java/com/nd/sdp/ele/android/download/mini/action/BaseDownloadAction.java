/*
 * Adapts a download job to an RxJava Emitter. Subscribing runs call, which records the emitter,
 * wires up cancellation and then runs the subclass's execute on the subscribing thread. Subclasses
 * report back through the update helpers, which change one shared DownloadInfo and push snapshots,
 * completion or errors to the emitter. The emitter is held only through a weak reference.
 * Cancellation only sets a flag, which the running work must poll through isCancelled.
 */
package com.nd.sdp.ele.android.download.mini.action;

import com.nd.sdp.ele.android.download.mini.model.DownloadInfo;

import java.lang.ref.WeakReference;

import rx.Emitter;
import rx.functions.Action1;
import rx.functions.Cancellable;

public abstract class BaseDownloadAction implements Action1<Emitter<DownloadInfo>>, Cancellable {

    private int mDownloadId = -1;

    protected WeakReference<Emitter<? super DownloadInfo>> mSubscriberWeakRef;

    protected DownloadInfo mDownloadInfo;

    protected String mUrl;

    /**
     * Volatile because cancel can run on the thread that unsubscribes while execute polls the flag
     * on the download thread.
     */
    protected volatile boolean isInterrupted;

    public BaseDownloadAction(int downloadId, String url) {
        mDownloadId = downloadId;
        mUrl = url;
        mDownloadInfo = new DownloadInfo();
        mDownloadInfo.setUrl(mUrl);
    }

    public void call(Emitter<DownloadInfo> subscriber) {
        mSubscriberWeakRef = new WeakReference(subscriber);
        isInterrupted = false;
        // Registering this object means unsubscribing calls cancel, which only raises the flag;
        // the running execute must check isCancelled to actually stop.
        subscriber.setCancellation(this);
        // state 1: download started
        updateDownloadState(1);
        execute(mUrl);
    }

    @Override
    public void cancel() throws Exception {
        isInterrupted = true;
    }

    protected Emitter<? super DownloadInfo> getAsyncEmitter() {
        return mSubscriberWeakRef.get();
    }

    protected abstract void execute(String url);

    protected boolean isCancelled() {
        return isInterrupted;
    }

    public int getDownloadId() {
        return mDownloadId;
    }

    public void updateDownloadState(int status) {
        mDownloadInfo.setDownloadState(status);
        update(mDownloadInfo);
    }

    public void updateDownloadComplete() {
        // state 4: completed
        mDownloadInfo.setDownloadState(4);
        mDownloadInfo.setProgress(100);
        update(mDownloadInfo);
        getAsyncEmitter().onCompleted();
    }

    /**
     * Records the failed state on the shared info without emitting a snapshot, then ends the
     * stream with onError; subclasses may override this to add cleanup.
     */
    public void updateDownloadFailed(int errorCode, Throwable throwable) {
        // state 5: failed
        mDownloadInfo.setDownloadState(5);
        getAsyncEmitter().onError(throwable);
    }

    public void updateDownloadProgress(long totalBytes,
                                       long receivedBytes, int progress) {
        mDownloadInfo.setTotalBytes(totalBytes);
        mDownloadInfo.setDownloadedBytes(receivedBytes);
        mDownloadInfo.setProgress(progress);
        update(mDownloadInfo);
    }

    /**
     * Emits a clone instead of the shared instance, because the shared instance keeps being
     * changed by later updates.
     */
    protected void update (DownloadInfo downloadInfo) {
        Emitter<? super DownloadInfo> subscriber = getAsyncEmitter();
        subscriber.onNext(downloadInfo.clone());
    }
}
