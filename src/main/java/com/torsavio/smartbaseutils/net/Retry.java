/*
 * Predicate for Rx retry that logs each error message and allows another subscription while the
 * passed count is below retryTime. With 3, a count of 2 retries and a count of 3 lets the error
 * through.
 */
package com.torsavio.smartbaseutils.net;

import com.nd.im.logger.provider.LogPrinter;

import rx.functions.Func2;

/**
 * 请求重试方法
 */
public class Retry implements Func2<Integer, Throwable, Boolean> {

    private int retryTime = 3;

    public Retry(int retryTime) {
        this.retryTime = retryTime;
    }


    @Override
    public Boolean call(Integer integer, Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null){
            LogPrinter.v("Retry", throwable.getMessage());
        }
        if (integer < retryTime) {
            return true;
        } else {
            return false;
        }
    }
}
