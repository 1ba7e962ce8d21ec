/*
 * Turns a view's clicks into an Observable that lets through at most one click per second.
 */
package com.nd.module_im.im.util;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ChatViewUtils {

    /**
     * A single executor thread, created when the class loads, times the throttling for every click
     * observable.
     */
    private static Scheduler sScheduler;

    private ChatViewUtils(){}

    static{
        sScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    }

    public static Observable<View> getClickObservable(final View view){
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                // Subscribing replaces whatever click listener the view had, so the latest
                // subscription receives the clicks; unsubscribing does not remove the listener.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(v);
                    }
                });
            }
        }).throttleFirst(1000, TimeUnit.MILLISECONDS, sScheduler);
    }
}
