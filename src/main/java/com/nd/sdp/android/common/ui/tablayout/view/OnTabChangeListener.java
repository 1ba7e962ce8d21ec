package com.nd.sdp.android.common.ui.tablayout.view;

/**
 * 选中的 Tab 变化回调
 */
public interface OnTabChangeListener<T> {

    void onTabChange(T tab);
}
