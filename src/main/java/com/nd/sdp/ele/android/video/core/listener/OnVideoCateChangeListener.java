package com.nd.sdp.ele.android.video.core.listener;

/**
 * 视频分类(清晰度+音轨, 见 tools.VideoCategoryHelper 的 key)切换的监听
 */
public interface OnVideoCateChangeListener {

    void onVideoCateChanged(String oldCategory, String newCategory);
}
