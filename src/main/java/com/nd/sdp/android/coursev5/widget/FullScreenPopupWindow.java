/*
 * Adds a showAsDropDown variant that can display the popup in full-screen mode, applying
 * full-screen settings to its content view.
 */
package com.nd.sdp.android.coursev5.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.nd.hy.ele.common.widget.util.FullScreenUtil;

/**
 * 修复可以全沉浸式的pop
 */
public class FullScreenPopupWindow extends PopupWindow {

    public FullScreenPopupWindow(Context context) {
        super(context);
    }

    /**
     * 展示在指定view的下面
     * @param anchor 目标view
     * @param xOff 弹窗在x轴上的偏移
     * @param yOff 弹窗在y轴上的偏移
     * @param fullScreen 是否需要全沉浸
     */
    public void showAsDropDown(View anchor, int xOff, int yOff, boolean fullScreen) {
        if (fullScreen) {
            // The popup is shown while non-focusable, full-screen is applied to its content, and
            // focus is then restored. update() pushes the restored focusable flag to the window
            // already on screen.
            this.setFocusable(false);
            this.showAsDropDown(anchor, xOff, yOff);
            FullScreenUtil.setFullScreen(getContentView(), true);
            this.setFocusable(true);
            this.update();
        } else {
            this.showAsDropDown(anchor, xOff, yOff);
        }
    }

}
