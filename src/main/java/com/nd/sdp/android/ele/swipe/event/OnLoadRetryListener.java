package com.nd.sdp.android.ele.swipe.event;

/**
 * 加载更多失败后点击底部重试
 */
public interface OnLoadRetryListener {
    void onLoadRetry();
}
