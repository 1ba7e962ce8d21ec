/*
 * Adds an authorization header carrying the app key from ElearningConfigs to every Retrofit
 * request it is attached to.
 */
package com.nd.ele.android.barrier.data.config;

import com.nd.hy.android.frame.ElearningConfigs;

import retrofit.RequestInterceptor;

public class BarrierRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("X-Gaea-Authorization", "GAEA id=\""
                + ElearningConfigs.getSyncAppKey() + "\"");
    }
}
