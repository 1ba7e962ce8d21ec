package com.nd.sdp.android.im.split_screen;

/**
 * Either only the main screen exists, or it says which side holds the split and whether it is
 * visible.
 */
public enum ScreenState {
    /**
     * 1个屏幕
     */
    SINGLE,
    /**
     * 首屏 正在使用
     */
    TOP_SHOWING,
    /**
     * 隐藏首屏
     */
    TOP_HIDDEN,
    /**
     * 次屏 正在使用
     */
    BOTTOM_SHOWING,
    /**
     * 隐藏次屏
     */
    BOTTOM_HIDDEN
}
