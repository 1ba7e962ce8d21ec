package com.nd.sdp.android.ele.swipe;

/**
 * 自动加载更多的状态
 */
public enum LoadState {
    DEFAULT,
    LOADING,
    LOAD_FINISH,
    LOAD_FAIL
}
