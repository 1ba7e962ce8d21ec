/*
 * Rx subscriber that ignores values and completion; on error it prints the stack trace and toasts
 * the message when the message is non-empty.
 */
package com.nd.pbl.pblcomponent.alert;

import android.text.TextUtils;

import com.nd.sdp.star.starmodule.util.ToastUtil;

import rx.Subscriber;

public class EmptySubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if(!TextUtils.isEmpty(e.getMessage())){
            ToastUtil.show(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {

    }
}
