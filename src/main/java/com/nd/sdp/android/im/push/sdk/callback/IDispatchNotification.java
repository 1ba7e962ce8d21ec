package com.nd.sdp.android.im.push.sdk.callback;

/**
 * Turns a push message into what the user sees: an event, a notification, or nothing.
 */
public interface IDispatchNotification {
    void dispatch(IMPushMessage pushMessage);
}
