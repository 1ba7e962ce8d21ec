package com.nd.live.commonres.yule;

/**
 * 软键盘高度变化的监听（高度为 0 表示键盘收起）。
 */
public interface KeyboardHeightObserver {

    /**
     * @param height      键盘高度(px)
     * @param orientation 屏幕方向 Configuration.ORIENTATION_*
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
