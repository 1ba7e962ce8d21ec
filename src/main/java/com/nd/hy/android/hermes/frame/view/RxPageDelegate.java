package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 页面(Activity/Fragment)的生命周期代理: 从参数和保存状态恢复 @Restore 字段, 在页面可见期间注册
 * EventBus 的注解接收者, 并把 Rx 订阅绑定到页面生命周期, 页面结束时自动取消.
 * 子类决定订阅在哪个生命周期事件结束.
 */
public abstract class RxPageDelegate {

    /**
     * 所有页面共用, 进程内唯一, 第一个为 1
     */
    private static final AtomicInteger LOADER_COUNTER = new AtomicInteger();

    /** 被代理的页面 */
    protected Object mHost;

    /** 创建完成后的回调, 一般是页面自身 */
    protected ICallback<Bundle> mCallback;

    public RxPageDelegate(Object host, ICallback<Bundle> callback) {
        mHost = host;
        mCallback = callback;
    }

    public static int generateLoaderId() {
        return LOADER_COUNTER.addAndGet(1);
    }

    public Object getHost() {
        return mHost;
    }

    /**
     * 先用页面参数(Intent extras / arguments)填充字段, 再用保存的状态覆盖
     */
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        RestoreUtil.loadState(arguments, mHost);
        RestoreUtil.loadState(savedInstanceState, mHost);
    }

    public void afterCreate(Bundle savedInstanceState) {
        mCallback.callback(savedInstanceState);
    }

    public void onSave(Bundle outState) {
        RestoreUtil.saveState(outState, mHost);
    }

    public void onAttach() {
    }

    public void onViewCreated() {
    }

    public void onStart() {
        EventBus.registerAnnotatedReceiver(mHost);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        EventBus.unregisterAnnotatedReceiver(mHost);
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /**
     * 把订阅绑定到页面生命周期
     */
    protected abstract <T> Observable<T> bindLifecycle(Observable<T> source);

    public <T> Observable.Transformer<T, T> getTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return bindLifecycle(source);
            }
        };
    }

    public <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return applySchedulers(Schedulers.io());
    }

    public <T> Observable.Transformer<T, T> applyComputationSchedulers() {
        return applySchedulers(Schedulers.computation());
    }

    public <T> Observable.Transformer<T, T> applyTrampolineSchedulers() {
        return applySchedulers(Schedulers.trampoline());
    }

    public <T> Observable.Transformer<T, T> applyNewThreadSchedulers() {
        return applySchedulers(Schedulers.newThread());
    }

    private <T> Observable.Transformer<T, T> applySchedulers(final Scheduler scheduler) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return bindLifecycle(source.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()));
            }
        };
    }
}
