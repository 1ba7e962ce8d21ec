// Stand-in for the AliVC live pusher SDK (com.alivc.live.pusher, not served by Maven Central).
// Holds the values it is given.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    private AlivcResolutionEnum mResolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcFpsEnum mFps = AlivcFpsEnum.FPS_20;
    private AlivcLivePushCameraTypeEnum mCameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private AlivcPreviewOrientationEnum mPreviewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private AlivcPreviewDisplayMode mPreviewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL;
    private AlivcAudioSampleRateEnum mAudioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100;
    private int mTargetVideoBitrate;
    private int mMinVideoBitrate;
    private int mInitialVideoBitrate;
    private int mConnectRetryCount;
    private int mConnectRetryInterval;
    private boolean mAutoFocus;

    public void setResolution(AlivcResolutionEnum resolution) {
        mResolution = resolution;
    }

    public void setFps(AlivcFpsEnum fps) {
        mFps = fps;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        mCameraType = cameraType;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        mPreviewOrientation = orientation;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
        mPreviewDisplayMode = mode;
    }

    public void setAudioSamepleRate(AlivcAudioSampleRateEnum sampleRate) {
        mAudioSampleRate = sampleRate;
    }

    public void setTargetVideoBitrate(int bitrate) {
        mTargetVideoBitrate = bitrate;
    }

    public void setMinVideoBitrate(int bitrate) {
        mMinVideoBitrate = bitrate;
    }

    public void setInitialVideoBitrate(int bitrate) {
        mInitialVideoBitrate = bitrate;
    }

    public void setConnectRetryCount(int count) {
        mConnectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        mConnectRetryInterval = interval;
    }

    public void setAutoFocus(boolean autoFocus) {
        mAutoFocus = autoFocus;
    }
}
