package com.nd.sdp.ele.android.video.core.listener;

/**
 * 播放器异步停止(VideoPlayer.stopAsync)完成的回调
 */
public interface OnVideoPlayerReleaseListener {

    void released();
}
