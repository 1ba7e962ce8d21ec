/*
 * Adds an X-Gaea-Authorization header to every outgoing request, built from the synchronized app
 * key.
 */
package com.nd.hy.e.train.certification.data.config;

import com.nd.hy.android.frame.ElearningConfigs;

import retrofit.RequestInterceptor;

/**
 * 应急组件的网络请求桩
 *
 */
public class TrainRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {

        String app_key = ElearningConfigs.getSyncAppKey();
        // Example: a null key yields the header value GAEA id="" rather than the text "null".
        app_key = (app_key == null) ? "" : app_key;

        request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + app_key + "\"");

    }
}
