/*
 * A FrameLayout with no behaviour of its own. Its four constructors only forward to the matching
 * FrameLayout ones, so it can be built in code or inflated from XML, with or without a style.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 离线发起临时会话的提示View
 */
public class OfflineGotoAdhocTipView extends FrameLayout {

    public OfflineGotoAdhocTipView(Context context) {
        super(context);
    }

    public OfflineGotoAdhocTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfflineGotoAdhocTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OfflineGotoAdhocTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
