/*
 * Gives callers the io, computation and ui executors from ExecutorPools, either directly or
 * wrapped in an ExecuteProxy that can also run AsyncTasks on them. init runs at most once and,
 * when the hoop is enabled and RxJava is present, registers the RxJava hooks. It then fires a test
 * observable on Schedulers.io that logs which thread it landed on. setEnabled only flips the
 * SupportUtils flag that init and HoopGlideModule read.
 */
package com.velsavan.android.executor.pool;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.velsavan.android.executor.pool.util.ExecutorPools;
import com.velsavan.android.executor.pool.util.Logger;
import com.velsavan.android.executor.pool.util.SupportUtils;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述: 通用线程. 不保证所有的线程调用都经过 AsyncTask 和 Rx 接口.
 */
public class ShareExecutors {

    /**
     * Guarded by the class lock held in init.
     */
    private static boolean hasInit = false;

    public static Executor io() {
        return ExecutorPools.io();
    }

    public static Executor computation() {
        return ExecutorPools.computation();
    }

    public static Executor ui() {
        return ExecutorPools.ui();
    }

    public static ExecuteProxy ioWork() {
        // A new proxy is built on each call; it holds no state beyond the executor.
        return new ShareExecuteProxy(io());
    }

    public static ExecuteProxy computationWork() {
        return new ShareExecuteProxy(computation());
    }

    public static ExecuteProxy uiWork() {
        return new ShareExecuteProxy(ui());
    }

    /**
     * 初始化,把一些异步加载的库,做出处理. 例如:
     * <ul>
     *     <li>RxJavaHoop.registerHook()</li>
     * </ul>
     */
    @SuppressLint("CheckResult")
    public synchronized static void init() {
        if (hasInit) {
            Logger.w("ShareExecutors has init.");
            return;
        }
        // Set before the hoop check, so a first call with the hoop off still marks init done and
        // later calls return early.
        hasInit = true;
        if (!SupportUtils.isHoopEnabled()) return;
        // 仅支持 RxJava1.0
        if (SupportUtils.hasUseRxJava()) {
            RxJavaHoop.registerHook();
            // The emitted name is the thread that served Schedulers.io after the hooks were
            // registered, logged so it can be checked.
            Observable
                    .create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            subscriber.onNext(Thread.currentThread().getName());
                            subscriber.onCompleted();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Logger.w("ShareExecutors use " + s);
                        }
                    });
        }
    }

    /**
     * enable the new thread pool.
     */
    public static void setEnabled(boolean enabled) {
        SupportUtils.setHoopEnabled(enabled);
    }

    public static class ShareExecuteProxy implements ExecuteProxy {

        Executor mExecutor;

        public ShareExecuteProxy(Executor executor) {
            mExecutor = executor;
        }

        @Override
        public <Params, Progress, Result> void execute(
                AsyncTask<Params, Progress, Result> task, Params... params) {
            // A null executor here falls back to the io pool inside executeParallel.
            AsyncTaskCompat.executeParallel(mExecutor, task, params);
        }

        @Override
        public void execute(Runnable runnable) {
            mExecutor.execute(runnable);
        }
    }

}
