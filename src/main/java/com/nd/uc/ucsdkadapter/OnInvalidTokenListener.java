package com.nd.uc.ucsdkadapter;

/**
 * AccessToken 失效监听，原样交给帐号 SDK
 */
public interface OnInvalidTokenListener extends com.nd.smartcan.accountclient.OnInvalidTokenListener {
}
