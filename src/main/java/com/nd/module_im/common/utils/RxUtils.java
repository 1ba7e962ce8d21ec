package com.nd.module_im.common.utils;

import android.app.Activity;

import com.nd.sdp.im.common.executor.ImComExecutor;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Rx工具类：在指定线程执行动作，以及跟随界面生命周期的变换
 */
public final class RxUtils {

    private static final int FIXED_POOL_SIZE = 3;
    private static ExecutorService sFixedThreadPool;

    private RxUtils() {
    }

    /**
     * 在IM的io线程池中执行动作，立即返回
     */
    public static void startAction(Action0 action) {
        startActionWithSubscription(action);
    }

    /**
     * 在IM的io线程池中执行动作，返回的Subscription可用于取消尚未执行的动作
     */
    public static Subscription startActionWithSubscription(Action0 action) {
        return startOn(action, ImComExecutor.getInstance().getIoScheduler());
    }

    /**
     * 在主线程中执行动作
     */
    public static void startActionOnMainThread(Action0 action) {
        startOn(action, AndroidSchedulers.mainThread());
    }

    /**
     * 在固定大小的线程池中执行动作
     */
    public static void startActionWithFixedThreadPool(Action0 action) {
        startOn(action, Schedulers.from(getFixedThreadPool()));
    }

    private static synchronized ExecutorService getFixedThreadPool() {
        if (sFixedThreadPool == null) {
            sFixedThreadPool = Executors.newFixedThreadPool(FIXED_POOL_SIZE);
        }
        return sFixedThreadPool;
    }

    private static Subscription startOn(final Action0 action, rx.Scheduler scheduler) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (action != null) {
                    action.call();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(scheduler).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * 界面（弱引用持有）被回收后不再下发数据并结束订阅
     */
    public static <T> Observable.Transformer<T, T> getLifeCycleComposer(Object host) {
        final WeakReference<Object> hostRef = new WeakReference<>(host);
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.takeWhile(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        return hostRef.get() != null;
                    }
                });
            }
        };
    }

    /**
     * Activity销毁（或正在结束）后不再下发数据并结束订阅
     */
    public static <T> Observable.Transformer<T, T> getActivityLifeCycleComposerOnDestory(Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.takeWhile(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        Activity act = activityRef.get();
                        return act != null && !act.isFinishing() && !act.isDestroyed();
                    }
                });
            }
        };
    }

    /**
     * 暂停控制：源数据到达后，等到控制流给出“不暂停”（false）时才下发
     */
    public static <T> Observable<T> transformPauseControlObs(final Observable<Boolean> pauseCtrlObs, Observable<T> source) {
        return source.flatMap(new Func1<T, Observable<T>>() {
            @Override
            public Observable<T> call(final T t) {
                return pauseCtrlObs.filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean pause) {
                        return pause != null && !pause;
                    }
                }).take(1).map(new Func1<Boolean, T>() {
                    @Override
                    public T call(Boolean pause) {
                        return t;
                    }
                });
            }
        });
    }
}
