package com.nd.sdp.android.common.ndcamera.config;

import com.nd.sdp.android.common.ndcamera.camera.CameraListener;
import com.nd.sdp.android.common.ndcamera.camera.CameraView;
import com.nd.sdp.android.common.ndcamera.camera.CameraZoomCallback;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;
import com.nd.sdp.android.common.ndcamera.parameter.SessionType;
import com.nd.sdp.android.common.ndcamera.parameter.VideoCodec;

import java.io.File;

/**
 * Implements ICamera by forwarding each call to a CameraView that is attached later through
 * setCameraView. Until a view is attached, every forwarding method returns without effect and
 * toggleFacing reports BACK, so callers can invoke them at any point without a null check. The
 * held CameraConfig is only stored, except that setCameraConfig also pushes its video codec to the
 * view.
 */
public class NdCamera implements ICamera {
    private CameraView mCameraView;
    private CameraConfig mCameraConfig;

    /**
     * Stores the config without applying its codec; only setCameraConfig does that.
     */
    public NdCamera(CameraConfig cameraConfig){
        this.mCameraConfig = cameraConfig;
    }

    public NdCamera() {

    }

    @Override
    public void setCameraView(CameraView cameraView) {
        this.mCameraView = cameraView;
    }

    @Override
    public CameraConfig getCameraConfig() {
        return mCameraConfig;
    }

    @Override
    public void setCameraConfig(CameraConfig config) {
        this.mCameraConfig = config;
        // The codec reaches the view only if setCameraView was called first. Otherwise
        // setVideoCodec returns early, and attaching a view later does not apply the codec.
        setVideoCodec(VideoCodec.fromValue(config.videoCodec));
    }

    @Override
    public void setZoomCallback(CameraZoomCallback zoomCallback) {
        if (mCameraView != null) {
            this.mCameraView.setZoomCallback(zoomCallback);
        }
    }

    @Override
    public void addCameraListener(CameraListener cameraListener) {
        if (mCameraView != null) {
            this.mCameraView.addCameraListener(cameraListener);
        }
    }

    @Override
    public void removeCameraListener(CameraListener cameraListener) {
        if (mCameraView != null) {
            this.mCameraView.removeCameraListener(cameraListener);
        }
    }

    @Override
    public void onStart() {
        if (mCameraView != null) {
            mCameraView.start();
        }
    }

    @Override
    public void onStop() {
        if (mCameraView != null) {
            mCameraView.stop();
        }
    }

    @Override
    public void onDestory() {
        if (mCameraView != null) {
            mCameraView.destroy();
        }
    }

    @Override
    public void capturePicture() {
        if (mCameraView != null) {
            mCameraView.capturePicture();
        }
    }

    @Override
    public void startVideo(File file) {
        if (mCameraView != null) {
            mCameraView.startVideo(file);
        }
    }

    @Override
    public void stopVideo() {
        if (mCameraView != null) {
            mCameraView.stopCapturingVideo();
        }
    }

    @Override
    public void setSessionType(SessionType sessionType) {
        if (mCameraView != null) {
            mCameraView.setSessionType(sessionType);
        }
    }

    @Override
    public void setFlash(Flash flash) {
        if (mCameraView != null) {
            mCameraView.setFlash(flash);
        }
    }

    @Override
    public void setZoomValue(float value) {
        if (mCameraView != null) {
            mCameraView.setZoom(value);
        }
    }

    /**
     * With no view attached the result is BACK, which does not mean any camera was switched.
     */
    @Override
    public Facing toggleFacing() {
        Facing facing = Facing.BACK;
        if (mCameraView == null) {
            return facing;
        }
        return mCameraView.toggleFacing();
    }

    @Override
    public void resetAutoFoucs() {
        if (mCameraView != null) {
            mCameraView.resetAutoFoucs();
        }
    }

    @Override
    public void setScreenSize(int screenSize) {
        if (mCameraView == null) {
            return;
        }
        // Sets the ratio code on the view, resets autofocus, then fully stops and restarts the
        // view through onStop and onStart. Nothing happens at all when no view is attached.
        mCameraView.setVideoScreen(screenSize);
        mCameraView.resetAutoFoucs();
        onStop();
        onStart();
    }

    @Override
    public void setVideoCodec(VideoCodec videoCodec) {
        if (mCameraView == null) {
            return;
        }
        mCameraView.setVideoCodec(videoCodec);
    }
}
