package com.nd.module_im.im.widget.settingInject;

/**
 * 注入的设置项显示/隐藏变化
 */
public interface OnVisibilityChangedListener {
    void onVisibilityChanged(boolean isVisible);
}
