package com.nd.sdp.im.common.utils.rx;

import rx.Subscriber;

/**
 * A subscriber that does nothing by default: subclasses override only the callbacks they need.
 * An error is printed, never rethrown.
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
