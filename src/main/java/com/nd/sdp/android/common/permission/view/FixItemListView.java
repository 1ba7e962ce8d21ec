/*
 * ListView that limits its own measured height: setMaxHeight stores a limit, and onMeasure then
 * swaps the parent's height spec for an AT_MOST spec of that limit whenever the limit does not
 * exceed the size the parent offers.
 */
package com.nd.sdp.android.common.permission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 描述: 自定义最高高度的listview
 */

public class FixItemListView extends ListView {

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int mMaxHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int curHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a limit of 600 with 1000 offered measures within AT_MOST 600, while a limit of
        // 1200 or of -1 keeps the parent's spec unchanged.
        if (mMaxHeight > curHeight || mMaxHeight <= -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(), MeasureSpec.AT_MOST));
        }
    }

    public void setMaxHeight(int height) {
        mMaxHeight = height;
        invalidate();
    }
}
