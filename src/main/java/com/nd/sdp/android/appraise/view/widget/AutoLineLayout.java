/*
 * Wrapping ViewGroup: children go left to right and start a new row when the remaining width is
 * smaller than the next child, and each row is as tall as its tallest child. onMeasure measures
 * every child and, unless the height is EXACTLY, sizes itself to the height that getDesiredHeight
 * computes with the same wrapping rule onLayout applies. Child margins are not used, only measured
 * sizes and this view's padding.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLineLayout extends ViewGroup {

    public AutoLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLineLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The parent coordinates l, t, r and b are not needed, because children are placed
        // relative to this view's own padding.
        layoutHorizontal();
    }

    /**
     * 自适应ViewGroup布局<br>
     * 子View从左到右排列，放不下时换行，行高取该行最高的子View
     */
    private void layoutHorizontal() {
        final int count = getChildCount();
        final int viewGroupWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int curWidth = viewGroupWidth; //记录X坐标剩余空间
        int curLeft = getPaddingLeft(); //记录当前左边位置
        int curTop = getPaddingTop(); //记录当前上边位置
        int maxHeightInLine = 0;//每行子控件里最高的高度
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // GONE children take no space and never cause a line break.
            if (childView == null || childView.getVisibility() == GONE) {
                continue;
            }
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            //换行
            if (curWidth < childW) {
                curLeft = getPaddingLeft();
                curTop += maxHeightInLine;
                curWidth = viewGroupWidth;
                maxHeightInLine = 0;
            }
            setChildFrame(childView, curLeft, curTop, childW, childH);
            curLeft += childW;
            curWidth -= childW;
            //获取同一行子控件的最高高度值
            maxHeightInLine = Math.max(maxHeightInLine, childH);
        }
    }

    /**
     * 设置子控件位置
     *
     * @param childView 子控件
     * @param left 坐标
     * @param top  坐标
     * @param width  宽
     * @param height 高
     */
    private void setChildFrame(View childView, int left, int top, int width, int height) {
        childView.layout(left, top, left + width, top + height);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }

        // An EXACTLY height is kept as given; for AT_MOST and UNSPECIFIED the wrapped height
        // replaces it, even when it exceeds an AT_MOST limit.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int height = getDesiredHeight(widthSize); //子viewgroup高度
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * 计算当前VIEWGROUP的高度
     *
     * @param widthSize 以该宽度来排列子View
     * @return 所需高度
     */
    private int getDesiredHeight(int widthSize) {

        // Example: with content width 200 and visible children of 80x30, 80x40 and 80x20, the
        // first two fit with 40 left, the third wraps, and the height is 40 + 20 plus vertical
        // padding.
        int curWidthSize = widthSize - getPaddingLeft() - getPaddingRight();
        int curX = curWidthSize; //记录X坐标剩余空间
        int viewGroupHeight = getPaddingTop() + getPaddingBottom(); //记录总高度
        int maxHeightInLine = 0; //每一行View中最大的高度

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }

            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();

            if (curX < childW) {//换行
                curX = curWidthSize;
                viewGroupHeight += maxHeightInLine;
                maxHeightInLine = 0;
            }
            curX -= childW;
            maxHeightInLine = Math.max(childH, maxHeightInLine);
        }
        // The last row is never closed inside the loop, so its height is added here; with no
        // visible children, only the padding is returned.
        viewGroupHeight += maxHeightInLine;
        return viewGroupHeight;
    }

}
