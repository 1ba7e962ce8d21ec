package com.nd.android.coresdk.common.rx;

import rx.Subscriber;

/**
 * A subscriber that ignores completion and values and only prints errors, for fire-and-forget
 * subscriptions; override what is needed.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
