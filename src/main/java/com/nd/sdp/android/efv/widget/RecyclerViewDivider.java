package com.nd.sdp.android.efv.widget;

import android.content.Context;

/**
 * 列表分割线：HORIZONTAL (0) 时在每一项下方画一条横线，否则在每一项右侧画一条竖线
 * (the bottom sheet's divider with one item a row)
 */
public class RecyclerViewDivider extends com.nd.sdp.android.common.ui.bottomsheet.common.RecyclerViewDivider {

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor, 1);
    }
}
