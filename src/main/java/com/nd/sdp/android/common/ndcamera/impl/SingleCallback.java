package com.nd.sdp.android.common.ndcamera.impl;

/**
 * One result of a background job, with a second value (a message or a path).
 */
public interface SingleCallback<T, U> {

    void onSingleCallback(T t, U u);
}
