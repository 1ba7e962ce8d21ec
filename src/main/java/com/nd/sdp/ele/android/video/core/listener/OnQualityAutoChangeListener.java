package com.nd.sdp.ele.android.video.core.listener;

/**
 * 自动切换清晰度的监听
 */
public interface OnQualityAutoChangeListener {

    void onQualityAutoChange();
}
