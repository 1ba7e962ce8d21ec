package com.nd.sdp.ele.android.reader.core.listener;

/**
 * 工具栏监听: 工具栏上的操作开始/结束(期间不自动隐藏), 工具栏显示状态变化
 */
public interface OnToolBarListener {

    void onToolBarActionStart();

    void onToolBarActionEnd();

    void onToolBarStateChanged(boolean visible);
}
