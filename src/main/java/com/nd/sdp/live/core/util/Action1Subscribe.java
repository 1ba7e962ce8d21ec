package com.nd.sdp.live.core.util;

import rx.Subscriber;

/**
 * 只处理 onNext 的订阅：完成忽略，错误打印堆栈。
 */
public abstract class Action1Subscribe<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public abstract void onNext(T t);
}
