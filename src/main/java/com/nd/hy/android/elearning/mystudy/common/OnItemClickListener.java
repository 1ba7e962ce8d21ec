package com.nd.hy.android.elearning.mystudy.common;

/**
 * 列表项点击与底部“加载更多”点击
 */
public interface OnItemClickListener {

    void onItemClick(int position);

    void onBottomLoadMoreClick();
}
