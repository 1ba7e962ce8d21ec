/*
 * Adds an X-Gaea-Authorization header built from the sync app key to each outgoing Retrofit
 * request, and leaves the request unchanged when that key is null or empty.
 */
package com.nd.hy.android.enroll;

import android.text.TextUtils;

import com.nd.hy.android.frame.ElearningConfigs;

import retrofit.RequestInterceptor;

public class EnrollRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {

        String appKey = ElearningConfigs.getSyncAppKey();
        if (TextUtils.isEmpty(appKey)){
            return;
        }
        request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + appKey + "\"");
    }
}
