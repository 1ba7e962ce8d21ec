/*
 * Runs the wrapped request only when the network is connected, waiting about half a second for a
 * connection before failing.
 */
package com.nd.sdp.star.starmodule.dao;

import com.nd.sdp.star.starmodule.exception.MyResourceException;
import com.nd.sdp.star.starmodule.util.NetworkUtil;

public class StarRequestHttpWrapper<T> extends StarRequestWrapper<T> {
    public StarRequestHttpWrapper(StarRequest<T> base) {
        super(base);
    }

    @Override
    public T execute() throws Exception {
        long startTime = System.currentTimeMillis();
        if(NetworkUtil.isNetworkConnected()) {
            return super.execute();
        }
        // Rechecks every 250 ms until 500 ms have passed since the start, which allows about two
        // more checks; an interrupt during sleep ends the wait with InterruptedException.
        while(System.currentTimeMillis() - startTime<500l) {
            Thread.sleep(250l);
            if(NetworkUtil.isNetworkConnected()) {
                return super.execute();
            }
        }

        // After the wait, the failure is reported as a MyResourceException carrying
        // "APP/NO_NETWORK".
        throw new MyResourceException("APP/NO_NETWORK");
    }
}
