package com.nd.sdp.android.ele.swipe.event;

/**
 * 上拉加载更多
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
