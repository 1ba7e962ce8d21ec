package com.nd.sdp.ele.android.reader.core.listener;

/**
 * 阅读视图滚动监听
 */
public interface OnScrollListener {

    void onScrollBegin();

    void onScroll();

    void onScrollEnd();
}
