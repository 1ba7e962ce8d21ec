package com.nd.livepush.core.config.jd;

/**
 * All fields are public and mutable. MockJDLivePushConfig fills only some of them, and the rest
 * stay 0 or false. mFrameRate holds the int frame rate widened to float.
 */
public class SeniorConfig extends BaseConfig {
    /** 音频编码方式 */
    public int mAudioEncodedFunc;
    /** 视频编码方式 */
    public int mVideoEncodedFunc;
    /** 采集分辨率 */
    public int mCaptureResolution;
    /** 推流分辨率 */
    public int mPushResolution;
    /** 预览分辨率 */
    public int mPreviewResolution;
    /** 视频帧率 */
    public float mFrameRate;
    /** 关键帧间隔 */
    public float mKeyFrame;
    /** 语音声道 */
    public int mVoiceChannel;
    /** 采样率 */
    public int mAudioSampleRate;
    /** 音频比特率 */
    public int mAudioBitrate;
    /** 摄像头 */
    public int mCameraPattern;
    /** 视频流最大比特率 */
    public int mMaxBitRate;
    /** 视频流最小比特率 */
    public int mMinBitRate;
    /** 初始比特率 */
    public int mInitBitRate;
    /** 重连次数 */
    public int mReconnectCount;
    /** 重连时间 */
    public int mReconnectTime;
    /** 视频方向 */
    public int mOrientation;
    /** PS&PiP */
    public boolean mPIPMode;
    /** background live video */
    public boolean mBackgroundPush;
    /** regulate bitrate */
    public int mRegulateBitrate;
}
