/*
 * Event sink through which the camera layer reports back: captured pictures, shutter, focus, zoom,
 * exposure, video, open and close, errors and frames. Because it extends
 * OrientationHelper.Callback, an implementer also receives orientation callbacks.
 */
package com.nd.sdp.android.common.ndcamera.camera;

import android.graphics.PointF;
import android.graphics.YuvImage;

import com.nd.sdp.android.common.ndcamera.parameter.Gesture;
import com.nd.sdp.android.common.ndcamera.utils.OrientationHelper;

import java.io.File;

public interface CameraCallbacks extends OrientationHelper.Callback {

    /**
     * There are two capture outputs: processImage receives compressed JPEG bytes, while
     * processSnapshot receives an uncompressed YuvImage, and both carry the same two flags.
     */
    void processImage(byte[] jpeg, boolean isZslPic, boolean hasTemplateAnalysed);

    void processSnapshot(YuvImage image, boolean isZslPic, boolean hasTemplateAnalysed);

    void autoFocusStar(boolean actionUp);

    void onCameraPreviewSizeChanged();

    void onShutter(boolean shouldPlaySound);

    void startVideo();

    void dispatchOnCameraOpened(CameraOptions options);

    void dispatchOnCameraClosed();

    void dispatchOnVideoTaken(File video);

    void dispatchOnFocusStart(Gesture gesture, PointF point);

    void dispatchOnFocusEnd(Gesture gesture, boolean success, PointF point);

    void dispatchOnZoomChanged(float newValue, PointF[] fingers);

    void dispatchOnExposureCorrectionChanged(float newValue, float[] bounds,
                                             PointF[] fingers);

    void dispatchError(CameraException exception);

    void dispatchFrame(Frame frame);

}
