/*
 * An RxJava execution hook that, when a subscription starts on a thread other than the Android
 * main looper's thread, registers its OnSubscribe with ThreadMonitor for that thread. It then
 * returns the default hook's result, so subscription itself is unchanged.
 */
package rx.internal.operators;

import android.os.Looper;

import com.velsavan.android.executor.pool.monitor.ThreadMonitor;

import rx.Observable;
import rx.plugins.RxJavaObservableExecutionHook;

/**
 * 用于将非主线程中Observable的执行都监控起来
 */
public class ObservableExecutionHook extends RxJavaObservableExecutionHook {

    @Override
    public <T> Observable.OnSubscribe<T> onSubscribeStart(Observable<? extends T> observableInstance, Observable.OnSubscribe<T> onSubscribe) {

        if (!isMainThread() && onSubscribe != null) {
            ThreadMonitor.monitorCurrentThread(onSubscribe);
        }

        return super.onSubscribeStart(observableInstance, onSubscribe);
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
