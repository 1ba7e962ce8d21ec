package com.nd.module_im.im.widget;

/**
 * 能监听软键盘高度的界面
 */
public interface IKeyboardHeightActivity {
    void addKeyboardHeightObserver(KeyboardHeightObserver observer);

    void removeKeyboardHeightObserver(KeyboardHeightObserver observer);
}
