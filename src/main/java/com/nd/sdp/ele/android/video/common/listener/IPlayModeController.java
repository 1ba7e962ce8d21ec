package com.nd.sdp.ele.android.video.common.listener;

/**
 * 播放模式控制: 支持纯音频播放的引擎实现它
 */
public interface IPlayModeController {

    void setVideoMode();

    void setAudioMode();
}
