package com.nd.module_im.im.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 聊天界面根布局，随软键盘弹出收起改变大小（窗口用 adjustResize），大小变化时通知 OnResizeListener；
 * 即公共资源库的 ResizeRelativeLayout
 */
public class ResizeRelativeLayout extends com.nd.sdp.android.common.res.widget.ResizeRelativeLayout {

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
