package com.nd.module_im.im.widget;

/**
 * 软键盘高度变化
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
