package com.nd.sdp.im.imcore.callback;

/**
 * Told when the login to the IM server succeeds, and when the server puts this device offline.
 */
public interface OnLoginStatusChangedListener extends ICommonCallback {

    void onLoginSuccess(long loginTime, long serverTime);

    void onForceOffline();
}
