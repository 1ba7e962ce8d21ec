package com.nd.uc.account.listener;

/**
 * Token 失效（过期或被踢下线）监听
 */
public interface OnInvalidTokenListener {

    void onInvalidToken();
}
