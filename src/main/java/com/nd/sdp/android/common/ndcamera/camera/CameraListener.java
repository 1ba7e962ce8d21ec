package com.nd.sdp.android.common.ndcamera.camera;

import android.graphics.PointF;

import java.io.File;

/**
 * Camera events, all on the main thread; override the ones needed.
 */
public abstract class CameraListener {

    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(CameraException exception) {
    }

    /** The picture as JPEG bytes. */
    public void onPictureTaken(byte[] jpeg) {
    }

    public void onVideoTaken(File video) {
    }

    public void onStartVideo() {
    }

    /** Device orientation in degrees: 0, 90, 180 or 270. */
    public void onOrientationChanged(int orientation) {
    }

    public void onFocusStart(PointF point) {
    }

    public void onFocusEnd(boolean successful, PointF point) {
    }

    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
    }

    public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
    }
}
