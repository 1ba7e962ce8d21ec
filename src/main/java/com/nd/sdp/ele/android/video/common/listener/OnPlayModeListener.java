package com.nd.sdp.ele.android.video.common.listener;

/**
 * 播放模式(视频/纯音频)切换的监听
 */
public interface OnPlayModeListener {

    void onVideoModeChange();

    void onAudioModeChange();
}
