package com.nd.sdp.android.uc.client;

import retrofit.client.Request;

/**
 * Changes a request before it is signed (e.g. adds headers or rewrites the url).
 */
public interface UcRequestInterceptor {
    Request interceptUcRequest(Request request);
}
