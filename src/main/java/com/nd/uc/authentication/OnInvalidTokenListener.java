package com.nd.uc.authentication;

/**
 * AccessToken 失效监听
 */
public interface OnInvalidTokenListener {

    void onInvalidToken();
}
