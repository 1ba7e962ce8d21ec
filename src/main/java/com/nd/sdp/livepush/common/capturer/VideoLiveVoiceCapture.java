package com.nd.sdp.livepush.common.capturer;

/**
 * 语音输入设备状态监听类(音频)
 */
public abstract class VideoLiveVoiceCapture extends VideoLiveAudioCapture {

}
