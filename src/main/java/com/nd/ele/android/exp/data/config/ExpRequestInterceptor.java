/*
 * Adds an X-Gaea-Authorization header to each request it intercepts, built from the synced app key
 * read at call time; a key k gives GAEA id="k".
 */
package com.nd.ele.android.exp.data.config;

import com.nd.hy.android.frame.ElearningConfigs;

import retrofit.RequestInterceptor;

public class ExpRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
    }

}
