/*
 * Receives download broadcasts and hands them to a callback on the main thread, with one Rx stream
 * per task id. A task's first event creates a PublishSubject whose chain throttles progress
 * events, keeps only the newest event under backpressure and calls the callback on the main
 * thread. A pause, complete, error or delete event completes that stream, and the chain's
 * unsubscribe hook drops the subject from the map. The hasRegister flag lets
 * unregisterDownloadEvent act only after registerDownloadEvent succeeded.
 */
package com.nd.sdp.ele.android.download.core.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.core.service.proxy.DownloadServiceProvider;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class DownloadEventReceiver extends BroadcastReceiver {

    OnDownloadEventCallback mOnDownloadEventCallback;
    Map<Long, PublishSubject<Bundle>> mEventPublisher;
    /**
     * Minimum gap in milliseconds between two progress events passed on for one task; 1000 by
     * default.
     */
    long mInterval;

    private static final long DEFAULT_PROCESS_INTERVAL = 1000;

    boolean hasRegister;

    public DownloadEventReceiver(OnDownloadEventCallback onDownloadEventCallback) {
        this(onDownloadEventCallback, DEFAULT_PROCESS_INTERVAL);
    }

    public DownloadEventReceiver(OnDownloadEventCallback onDownloadEventCallback, long interval) {
        mOnDownloadEventCallback = onDownloadEventCallback;
        mEventPublisher = new HashMap<>();
        mInterval = interval;
    }

    public void registerDownloadEvent(Context context) {
        if (DownloadServiceProvider.registerDownloadEventReceiver(DownloadManager.getInstance().getServiceType(), context,
                this)) {
            // Set only when the provider reports success, so a failed register never leads to an
            // unregister call.
            hasRegister = true;
        }
    }

    public void unregisterDownloadEvent(Context context) {
        if (hasRegister && DownloadServiceProvider.unregisterDownloadEventReceiver(DownloadManager.getInstance()
                .getServiceType(), context, this)) {
            hasRegister = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (EventDispatcher.isDownloadEvent(context, intent)) {
            final Bundle bundle = intent.getExtras();
            final long taskId = EventDispatcher.getTaskId(bundle);

            // one subject per task, dropped again once its stream ends
            if (!mEventPublisher.containsKey(taskId)) {
                mEventPublisher.put(taskId, PublishSubject.create());
                // One-element array so the lambda can update the last pass time; it starts at 0,
                // so the task's first progress event passes.
                final long[] lastProgress = {0};
                mEventPublisher.get(taskId).filter(bundle1 -> {
                    // Progress passes at most once per interval; every other event passes at once.
                    if (!EventDispatcher.isProgress(bundle1)) {
                        return true;
                    }
                    long now = System.currentTimeMillis();
                    // With a 1000 ms interval, progress at t=5000 passes, t=5400 is dropped (gap
                    // 400), and t=6100 passes (gap 1100).
                    if (now - lastProgress[0] < mInterval) {
                        return false;
                    }
                    lastProgress[0] = now;
                    return true;
                }).onBackpressureLatest().doOnUnsubscribe(() -> {
                    // Removing the subject means a later event for the same task id builds a fresh
                    // stream.
                    PublishSubject<Bundle> publishSubject = mEventPublisher.remove(taskId);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(bundle1 -> mOnDownloadEventCallback.onDownloadEvent(bundle1));
            }
            // The current bundle, including the very first one, goes through the throttle filter
            // before reaching the callback.
            mEventPublisher.get(taskId).onNext(bundle);

            // These four events end the task's stream. Completing it unsubscribes the chain, which
            // runs the removal hook above.
            if (EventDispatcher.isPause(bundle) || EventDispatcher.isCompleted(bundle) || EventDispatcher.isError(bundle) || EventDispatcher
                    .isDeleted(bundle)) {
                mEventPublisher.get(taskId).onCompleted();
            }
        }
    }

}
