package com.nd.sdp.ele.android.video.core.listener;

/**
 * 工具栏(控制条、标题栏)显示状态的监听
 */
public interface OnToolBarListener {

    /** 开始操作工具栏(此时不要自动隐藏) */
    void onToolBarActionStart();

    /** 工具栏显示(true)或隐藏(false) */
    void onToolBarStateChanged(boolean visible);

    /** 结束操作工具栏 */
    void onToolBarActionEnd();
}
