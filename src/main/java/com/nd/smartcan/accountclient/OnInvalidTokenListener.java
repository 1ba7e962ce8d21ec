package com.nd.smartcan.accountclient;

/**
 * AccessToken 失效（过期或被踢下线）监听
 */
public interface OnInvalidTokenListener {

    void onInvalidToken();
}
