package com.nd.sdp.uc.nduc.listener;

/**
 * 输入内容是否可用的变化监听
 */
public interface OnEnableChangedListener {
    void onEnableChanged(boolean enabled);
}
