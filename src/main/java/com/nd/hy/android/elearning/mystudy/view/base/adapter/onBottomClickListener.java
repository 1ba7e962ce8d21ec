package com.nd.hy.android.elearning.mystudy.view.base.adapter;

/**
 * 列表底部“没有更多/加载更多”点击
 */
public interface onBottomClickListener {

    void onBottomMoreClick();
}
