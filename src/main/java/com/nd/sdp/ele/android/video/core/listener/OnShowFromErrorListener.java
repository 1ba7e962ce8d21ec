package com.nd.sdp.ele.android.video.core.listener;

/**
 * 从错误页重试返回播放时的监听
 */
public interface OnShowFromErrorListener {

    void onShowFromError();
}
