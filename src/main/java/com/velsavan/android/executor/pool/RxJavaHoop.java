/*
 * Plugs into RxJava 1 through RxJavaPlugins by registering a schedulers hook, an observable
 * execution hook and an error handler. Each hook registration catches the IllegalStateException
 * that RxJavaPlugins throws when a hook of that kind is already registered, and logs the failure
 * instead of crashing. The error handler logs each Rx error with the name and remark of the
 * current thread's ThreadInfo.
 */
package com.velsavan.android.executor.pool;

import com.velsavan.android.executor.pool.provider.ThreadManager;
import com.velsavan.android.executor.pool.rx.RxSchedulerHook;
import com.velsavan.android.executor.pool.util.Logger;

import rx.internal.operators.ObservableExecutionHook;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

class RxJavaHoop {

    private static final String TAG = "RxJavaHoop";

    public static void registerHook() {
        registerHook(new RxSchedulerHook());
    }

    public static void registerHook(RxSchedulerHook hook) {
        try {
            RxJavaPlugins.getInstance().registerSchedulersHook(hook);
            Logger.d("registerSchedulersHook Success.");
        } catch (IllegalStateException e) {
            Logger.e("registerSchedulersHook Fail!!!");
        }

        hookExecution();

        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                // Runs on whatever thread raised the error, so the ThreadInfo looked up is that
                // thread's; when none is found, only a short message is logged.
                super.handleError(e);
                Thread thread = Thread.currentThread();
                ThreadManager.ThreadInfo info = ThreadManager.genThreadInfo(thread, thread.getName());
                if (info == null) {
                    Logger.e("not found ThreadInfo");
                    return;
                }
                Logger.e("Thread[" + info.getName()
                        + "] throw a " + getErrorInfo(e) + ":\n" + info.getRemark());
            }
        });
    }

    /**
     * 初始化onSubscribe的Hook
     */
    private static void hookExecution() {
        try {
            RxJavaPlugins.getInstance().registerObservableExecutionHook(new ObservableExecutionHook());
            Logger.d("registerObservableExecutionHook Success.");
        } catch (IllegalStateException e) {
            Logger.e("registerObservableExecutionHook Fail!!!");
        }
    }

    /**
     * Builds the canonical class name, a space, then the message; a NullPointerException without a
     * message gives java.lang.NullPointerException [NotMessage].
     */
    private static String getErrorInfo(Throwable throwable) {
        String message = throwable.getMessage();
        if (message == null) {
            message = "[NotMessage]";
        }
        return throwable.getClass().getCanonicalName() + " " + message;
    }


}
