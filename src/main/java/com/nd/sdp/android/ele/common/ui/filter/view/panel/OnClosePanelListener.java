package com.nd.sdp.android.ele.common.ui.filter.view.panel;

/**
 * 筛选面板关闭的通知
 */
public interface OnClosePanelListener {
    void onClosePanel();
}
