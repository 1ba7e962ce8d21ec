package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;

/**
 * 列表分割线: the player's common one (efv's): HORIZONTAL (0) 时在每项下方画一条 dividerHeight 高的线，VERTICAL 时在每项右侧画
 */
public class RecyclerViewDivider extends com.nd.sdp.android.efv.widget.RecyclerViewDivider {

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
