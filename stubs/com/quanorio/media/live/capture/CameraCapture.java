// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.capture;

import android.content.Context;
import android.hardware.Camera;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.opengl.GLRender;

/** No camera: start reports started (with the facing it was given) to the listener. */
public class CameraCapture {
    public interface OnCameraCaptureListener {
        void onStarted();

        void onFacingChanged(int newFacing);

        void onError(int err);
    }

    public final SourcePipeline mImgTexSourcePipeline = new SourcePipeline();
    public final SourcePipeline mImgBufSourcePipeline = new SourcePipeline();
    private OnCameraCaptureListener mListener;
    private boolean mRecording;
    private int mFacing;

    public CameraCapture(Context context, GLRender glRender) {
    }

    public void setOnCameraCaptureListener(OnCameraCaptureListener listener) {
        mListener = listener;
    }

    public void start(int facing) {
        mFacing = facing;
        if (mListener != null) {
            mListener.onStarted();
        }
    }

    public void stop() {
    }

    public void release() {
        mListener = null;
    }

    public void setOrientation(int degrees) {
    }

    public void setPreviewFps(float fps) {
    }

    public void setPreviewSize(int width, int height) {
    }

    public boolean isRecording() {
        return mRecording;
    }

    public void startRecord() {
        mRecording = true;
    }

    public void stopRecord() {
        mRecording = false;
    }

    public void switchCamera() {
        mFacing = mFacing == 0 ? 1 : 0;
        if (mListener != null) {
            mListener.onFacingChanged(mFacing);
        }
    }

    public boolean isTorchSupported() {
        return false;
    }

    public boolean toggleTorch(boolean on) {
        return false;
    }

    /** No camera is open, so there are no parameters. */
    public Camera.Parameters getCameraParameters() {
        return null;
    }

    public void setCameraParameters(Camera.Parameters parameters) {
    }
}
