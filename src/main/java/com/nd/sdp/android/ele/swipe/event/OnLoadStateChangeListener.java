package com.nd.sdp.android.ele.swipe.event;

/**
 * 自动加载更多时底部视图的状态变化：加载中、全部加载完、加载失败
 */
public interface OnLoadStateChangeListener {
    void onLoading();

    void onLoadFinish();

    void onLoadFail();
}
