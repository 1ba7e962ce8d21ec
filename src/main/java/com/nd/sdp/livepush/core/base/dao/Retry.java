/*
 * Retry predicate for RxJava's retry(Func2). It ignores the error and allows another attempt while
 * the attempt count is below retryTime.
 */
package com.nd.sdp.livepush.core.base.dao;

import rx.functions.Func2;

public class Retry implements Func2<Integer, Throwable, Boolean> {

    private int retryTime = 3;

    public Retry(int retryTime) {
        this.retryTime = retryTime;
    }

    @Override
    public Boolean call(Integer integer, Throwable throwable) {

        if (integer < retryTime) {
            return true;
        } else {
            return false;
        }

    }
}
