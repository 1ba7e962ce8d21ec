package com.nd.android.sdp.common.photoviewpager.callback;

/**
 * 视频开始播放的回调
 */
public interface OnVideoPlayCallback {

    void onVideoPlay(String videoUrl);
}
