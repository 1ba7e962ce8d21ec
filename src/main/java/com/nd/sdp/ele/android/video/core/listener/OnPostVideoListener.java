package com.nd.sdp.ele.android.video.core.listener;

/**
 * 视频播放完成后的后续处理(如定时关闭)的监听
 */
public interface OnPostVideoListener {

    void onPostVideoFinish();
}
