package com.nd.android.sdp.common.photoviewpager.callback;

/**
 * 视频播放完成的回调
 */
public interface OnCompleteCallback {

    void onComplete(String videoUrl);
}
