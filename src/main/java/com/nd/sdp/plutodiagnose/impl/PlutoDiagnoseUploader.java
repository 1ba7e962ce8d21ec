/*
 * Uploads a diagnosis report through ExceptionSenderManager on a background scheduler and shows
 * the outcome as a toast on the main thread. One Subscription field is shared by upload, isRunning
 * and destroy. It is set when an upload starts and cleared in both result callbacks. Its state
 * decides whether a new upload may begin, so a call made while an upload is in flight does
 * nothing.
 */
package com.nd.sdp.plutodiagnose.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.apm.utils.RxSchedulers;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.plutodiagnose.R;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description : 将诊断报告通过 ExceptionSenderManager 上传
 *
 */

public class PlutoDiagnoseUploader implements IDiagnoseUploader {

    Subscription uploadSubscription;

    @Override
    public void upload(final Context ctx, final String report) {
        // A new upload starts when no subscription is held, or when the held one is already
        // unsubscribed (after destroy) and the report is non-empty.
        if (uploadSubscription == null || (uploadSubscription.isUnsubscribed() && !TextUtils.isEmpty(report))
                ) {
            uploadSubscription = Observable.create(new Observable.OnSubscribe<Void>() {

                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    try {
                        // Any Throwable from the send is routed to onError, so the error toast
                        // shows its message instead of the exception escaping the worker.
                        ExceptionSenderManager.sendImmediate(ctx, 0, "network-diagnose", "network-diagnose", "network-diagnose"
                                , report, "", null);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                }
            }).subscribeOn(RxSchedulers.getMultiSchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                                   @Override
                                   public void call(Void aVoid) {
                                       Toast.makeText(ctx.getApplicationContext(), R.string.apm_report_success, Toast.LENGTH_SHORT).show();
                                       // Clearing the field lets the next upload start and makes
                                       // isRunning return false.
                                       uploadSubscription = null;
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Toast.makeText(ctx.getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                    uploadSubscription = null;
                                }
                            });
        }
    }

    @Override
    public boolean isRunning() {
        return uploadSubscription != null && !uploadSubscription.isUnsubscribed();
    }

    @Override
    public void destroy() {
        // destroy unsubscribes but keeps the field. A later upload with a non-empty report can
        // still start, because the held subscription reports unsubscribed; the result callbacks no
        // longer run after unsubscribing.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }
}
