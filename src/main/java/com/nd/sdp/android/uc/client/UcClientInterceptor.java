/*
 * Supplies an empty onRebuildHeaders hook for subclasses to edit request headers.
 */
package com.nd.sdp.android.uc.client;

import com.nd.android.smartcan.network.NetworkRequest;

import java.util.Map;

/**
 * 拦截器
 */
public class UcClientInterceptor {
    public void onRebuildHeaders(NetworkRequest request, Map<String, String> headers){

    }
}
