package com.nd.sdp.android.im.push.sdk.callback;

/**
 * Listener of the push connection, called on the main thread.
 */
public interface IIMPushCallback {
    void onPushDeviceToken(String deviceToken);

    void onPushMessage(IMPushMessage message);

    void onPushStatus(boolean isConnected);

    void onPushShutdown();
}
