package com.nd.sdp.android.common.ndcamera.impl;

import com.nd.sdp.android.common.ndcamera.config.CameraResultModel;

/**
 * Receives what the preview page confirms.
 */
public interface ResultCallBack {

    void callVideoResult(CameraResultModel model);
}
