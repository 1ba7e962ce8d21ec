/*
 * Turns a view's clicks into an RxJava Observable that lets through at most one click per second.
 * The throttle timer runs on one single-thread scheduler shared by every Observable this class
 * builds.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RxUtils {
    private static Scheduler sScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    public static Observable<View> getClickObservable(final View view) {
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                // Each subscription installs a new click listener, replacing any earlier one on
                // the view, so only the latest subscriber receives clicks. The stream never
                // completes or errors.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(v);
                    }
                });
            }
        }).throttleFirst(1, TimeUnit.SECONDS, sScheduler);
    }
}
