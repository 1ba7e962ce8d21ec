package com.nd.sdp.android.common.ndcamera.impl;

import com.nd.sdp.android.common.ndcamera.camera.CameraListener;
import com.nd.sdp.android.common.ndcamera.camera.CameraView;
import com.nd.sdp.android.common.ndcamera.camera.CameraZoomCallback;
import com.nd.sdp.android.common.ndcamera.config.CameraConfig;
import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;
import com.nd.sdp.android.common.ndcamera.parameter.SessionType;
import com.nd.sdp.android.common.ndcamera.parameter.VideoCodec;

import java.io.File;

/**
 * The camera operations the camera page's menus and bottom bars drive (NdCamera forwards them to a CameraView).
 */
public interface ICamera {

    void setCameraView(CameraView cameraView);

    CameraConfig getCameraConfig();

    void setCameraConfig(CameraConfig config);

    void setZoomCallback(CameraZoomCallback zoomCallback);

    void addCameraListener(CameraListener cameraListener);

    void removeCameraListener(CameraListener cameraListener);

    void onStart();

    void onStop();

    void onDestory();

    void capturePicture();

    void startVideo(File file);

    void stopVideo();

    void setSessionType(SessionType sessionType);

    void setFlash(Flash flash);

    void setZoomValue(float value);

    /** Switches between back and front camera and returns the one now used. */
    Facing toggleFacing();

    void resetAutoFoucs();

    void setScreenSize(int screenSize);

    void setVideoCodec(VideoCodec videoCodec);
}
