package com.nd.android.draggabletip;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 气泡爆炸动画的容器，子 View 以 setCenter 指定的点为中心摆放
 */
public class BubbleLayout extends FrameLayout {

    private int mCenterX;
    private int mCenterY;

    public BubbleLayout(Context context) {
        super(context);
    }

    public void setCenter(int x, int y) {
        mCenterX = x;
        mCenterY = y;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l = mCenterX - w / 2;
            int t = mCenterY - h / 2;
            child.layout(l, t, l + w, t + h);
        }
    }
}
