package com.nd.sdp.android.ele.state.view;

/**
 * 加载失败视图中点击重试
 */
public interface RetryListener {
    void onRetry();
}
