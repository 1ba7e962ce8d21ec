package com.nd.sdp.android.im.push.sdk.callback;

/**
 * Receives the push SDK's debug lines (device token, vendor channel binding).
 */
public interface ILoggerCallback {
    void print(String msg);
}
