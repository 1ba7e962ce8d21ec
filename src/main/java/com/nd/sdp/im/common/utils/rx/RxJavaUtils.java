package com.nd.sdp.im.common.utils.rx;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Small RxJava 1 helpers shared by the IM modules.
 */
public final class RxJavaUtils {

    private RxJavaUtils() {
    }

    public static boolean isSubscribed(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    public static void doUnsubscribe(Subscription subscription) {
        if (isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applyDefaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Subscribes for the side effects only: values are dropped and an error is swallowed after
     * printing it.
     */
    public static <T> Subscription safeSubscribe(Observable<T> observable) {
        return observable.subscribe(new SimpleSubscriber<T>());
    }

    public static Subscription startActionOnMainThread(Action0 action) {
        return AndroidSchedulers.mainThread().createWorker().schedule(action);
    }

    public static void startActionWithExcutor(final Action0 action, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                action.call();
            }
        });
    }
}
