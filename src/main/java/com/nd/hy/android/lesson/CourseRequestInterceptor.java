/*
 * Adds an authorization header, built from the synced app key, to every Retrofit request.
 */
package com.nd.hy.android.lesson;

import com.nd.hy.android.frame.ElearningConfigs;

import retrofit.RequestInterceptor;

public class CourseRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade requestFacade) {
        String appKey = ElearningConfigs.getSyncAppKey();
        // A null key is replaced, so the header never carries the text null.
        if (appKey == null)
            appKey = "";
        requestFacade.addHeader("X-Gaea-Authorization", "GAEA id=\"" + appKey + "\"");
    }
}
