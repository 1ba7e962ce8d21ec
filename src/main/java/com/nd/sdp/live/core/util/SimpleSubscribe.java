package com.nd.sdp.live.core.util;

import rx.Subscriber;

/**
 * 只要发出请求、不关心结果的订阅：结果与错误都忽略（错误打印堆栈）。
 */
public class SimpleSubscribe<T> extends Subscriber<T> {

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
