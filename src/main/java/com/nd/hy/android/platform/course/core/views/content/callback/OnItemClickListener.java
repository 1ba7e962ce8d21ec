/*
 * Callback that receives the adapter position of a clicked row.
 */
package com.nd.hy.android.platform.course.core.views.content.callback;

/**
 * Item 点击事件
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
