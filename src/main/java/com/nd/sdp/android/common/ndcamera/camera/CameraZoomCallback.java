package com.nd.sdp.android.common.ndcamera.camera;

/**
 * Told the zoom (0..1) when a pinch changes it.
 */
public interface CameraZoomCallback {

    void setZoomValue(float value);
}
