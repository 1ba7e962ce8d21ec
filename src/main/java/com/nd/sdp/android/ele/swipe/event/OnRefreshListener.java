package com.nd.sdp.android.ele.swipe.event;

/**
 * 下拉刷新
 */
public interface OnRefreshListener {
    void onRefresh();
}
