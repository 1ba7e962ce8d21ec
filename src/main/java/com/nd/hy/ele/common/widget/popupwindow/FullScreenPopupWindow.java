/*
 * A deprecated popup window that adds a show method aware of full-screen activities. When the
 * anchor's activity is full screen, it first shows the window without focus and applies
 * FullScreenUtil to the content view. It then makes the window focusable and calls update so the
 * shown window picks up the change. Otherwise it shows as a plain drop-down.
 */
package com.nd.hy.ele.common.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.nd.hy.ele.common.widget.util.FullScreenUtil;

/**
 * 用于全屏View的PopupWindow
 */
@Deprecated
public class FullScreenPopupWindow extends PopupWindow {

    public FullScreenPopupWindow(Context context) {
        super(context);
    }

    /**
     *
     * @param anchor          PopupWindow#showAsDropDown(...)
     * @param xOff            PopupWindow#showAsDropDown(...)
     * @param yOff            PopupWindow#showAsDropDown(...)
     * @param isAnchorFullScreen 显示的 PopWindow所在的 锚点 View 对应的 Activity是否是全屏
     */
    public void showAsDropDown(View anchor, int xOff, int yOff, boolean isAnchorFullScreen) {
        if (isAnchorFullScreen) {
            setFocusable(false);
            showAsDropDown(anchor, xOff, yOff);
            FullScreenUtil.setFullScreen(getContentView(), true);
            setFocusable(true);
            update();
        } else {
            showAsDropDown(anchor, xOff, yOff);
        }
    }
}
