package com.nd.sdp.android.common.ndcamera.impl;

import com.nd.sdp.android.common.ndcamera.camera.CameraException;
import com.nd.sdp.android.common.ndcamera.config.CameraPreviewBuilder;

/**
 * Results of the camera page: a picture or a video ready for preview, or a camera error.
 */
public interface CameraResultListener {

    void onPictureTaken(CameraPreviewBuilder builder);

    void onVideoTaken(CameraPreviewBuilder builder);

    void onCameraError(CameraException e);
}
