package com.nd.android.coresdk.common.tools;

import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs small pieces of work off the calling thread.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Work for the IO scheduler; what it throws is printed.
     */
    public interface RxIOAction {
        void call();
    }

    /**
     * Returns at once; the action runs on the IM IO scheduler.
     */
    public static void runOnIo(final RxIOAction action) {
        if (action == null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                action.call();
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Object>() {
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
}
