package com.nd.android.sdp.common.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度等于宽度的图片（同 userfeedback 的 SquareImageView）
 */
public class SquareImageView extends com.nd.android.sdp.userfeedback.ui.widget.SquareImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
