package com.nd.sdp.android.common.ndcamera.impl;

/**
 * Told when video recording has started.
 */
public interface OnStartVideoListener {

    void startVideo();
}
