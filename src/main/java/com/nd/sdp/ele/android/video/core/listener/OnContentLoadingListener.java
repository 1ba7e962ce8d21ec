package com.nd.sdp.ele.android.video.core.listener;

import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.List;

/**
 * 视频列表(内容)加载的监听: ContentProvider 加载完成后回调
 */
public interface OnContentLoadingListener {

    void onContentLoadingStart();

    void onContentLoadingComplete(List<Video> videoList);

    void onContentLoadingFailed(Exception e);
}
