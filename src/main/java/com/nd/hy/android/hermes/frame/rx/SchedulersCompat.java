package com.nd.hy.android.hermes.frame.rx;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常用的线程切换: 在指定线程订阅, 在主线程观察
 */
public final class SchedulersCompat {

    private SchedulersCompat() {
    }

    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return applySchedulers(Schedulers.io());
    }

    public static <T> Observable.Transformer<T, T> applyComputationSchedulers() {
        return applySchedulers(Schedulers.computation());
    }

    public static <T> Observable.Transformer<T, T> applyTrampolineSchedulers() {
        return applySchedulers(Schedulers.trampoline());
    }

    public static <T> Observable.Transformer<T, T> applyNewSchedulers() {
        return applySchedulers(Schedulers.newThread());
    }

    private static <T> Observable.Transformer<T, T> applySchedulers(final Scheduler scheduler) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
