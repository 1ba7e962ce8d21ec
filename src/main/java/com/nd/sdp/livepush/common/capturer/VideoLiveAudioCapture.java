package com.nd.sdp.livepush.common.capturer;

/**
 * 音频设备状态监听类
 */
public abstract class VideoLiveAudioCapture extends VideoLiveCapture {

}
