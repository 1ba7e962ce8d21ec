/*
 * RxJava retry predicate that resubscribes while the attempt count is below retryTime, which
 * defaults to three.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import rx.functions.Func2;

public class Retry implements Func2<Integer, Throwable, Boolean> {

    private int retryTime = 3;

    public Retry() {
        retryTime = 3;
    }

    public Retry(int retryTime) {
        this.retryTime = retryTime;
    }

    @Override
    public Boolean call(Integer count, Throwable throwable) {
        // With retryTime 3, counts 1 and 2 retry and count 3 stops.
        if (count < retryTime) {
            return true;
        }
        return false;
    }
}
