package com.nd.sdp.ele.android.video.core.listener;

/**
 * 视频时间变化的监听
 */
public interface OnVideoPositionChangeListener {
    //时间变化的监听事件
    void onVideoPositionChanged(long position);
}
