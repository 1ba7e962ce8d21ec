/*
 * Drives an NdLoading indicator with a timer when no real progress is known. startPolling starts
 * loading and subscribes to a 150 ms interval that feeds updateProgress on the main thread.
 * stopPolling, a fresh startLoading or detaching from the window ends that timer, and isPolling
 * with pollingSubscription is the shared state that tells these calls whether it is running.
 */
package com.nd.module_im.im.widget.chat_listitem.exvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.common.res.widget.NdLoading;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AutoNdLoading extends NdLoading {
    /**
     * Set only by startPolling and cleared by stopPolling; startLoading reads it to decide whether
     * the timer must be ended first.
     */
    boolean isPolling = false;
    Subscription pollingSubscription;

    public AutoNdLoading(Context context) {
        super(context);
    }

    public AutoNdLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNdLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void startLoading() {
        // A real load that replaces polling first cancels the timer and closes the polled run with
        // finishLoading(false, null).
        if (isPolling) {
            stopPolling();
            finishLoading(false, null);
        }
        super.startLoading();
    }

    public void startPolling() {
        if (pollingSubscription == null || pollingSubscription.isUnsubscribed()) {
            // Called before isPolling is set, so this startLoading does not stop the timer it is
            // about to create.
            startLoading();
            isPolling = true;
            pollingSubscription = Observable.interval(150, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long num) {
                            // The clock modulo 10 gives a value from 0 to 9 against a max of 100,
                            // e.g. 1234567 ms gives 7.
                            updateProgress(System.currentTimeMillis() % 10, 100);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the interval from firing after the view has left the window.
        stopPolling();
    }

    public void stopPolling() {
        if (pollingSubscription != null && !pollingSubscription.isUnsubscribed()) {
            pollingSubscription.unsubscribe();
        }
        isPolling = false;
    }


}
