/*
 * Sizes itself to the width it is offered and the height of its first child. Layout then stacks
 * the children top to bottom at the left edge. Only the first child is measured here, so each
 * other child is placed with whatever measured size it already has.
 */
package com.nd.hy.ele.channel.view.wighet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ChildViewHeightLayout extends ViewGroup {


    public ChildViewHeightLayout(Context context) {
        super(context);
    }

    public ChildViewHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        int boardX = 0;
        int boardY = 0;


        // The placement cursor starts at the top-left corner of this view.
        int fromX = boardX;
        int fromY = boardY;
        int width = 0;
        int height = 0;

        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            height = child.getMeasuredHeight();
            width = child.getMeasuredWidth();
            int toX = fromX + width;
            int toY = fromY + height;
            // Example: children measured 100 and 50 tall are placed at y 0–100 and y 100–150, each
            // as wide as its own measured width.
            child.layout(fromX, fromY, toX, toY);
            fromX = 0;
            fromY += height;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both arguments now hold plain pixel sizes, with the mode dropped. Even an UNSPECIFIED
        // width is taken at its numeric size.
        widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = View.MeasureSpec.getSize(heightMeasureSpec);

        if (getChildCount() == 0) {
            // Integer.MAX_VALUE >> 2 is 536870911. That fits in the bits a MeasureSpec keeps for
            // size, because the top two bits hold the mode.
            int spec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(spec, spec);
        } else {
            View child = getChildAt(0);
            // The child must be exactly this view's width but may choose any height up to that
            // large bound.
            int spec = View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

            child.measure(spec, heightSpec);
            // This view's height follows the first child's measured height, whatever height the
            // parent offered.
            setMeasuredDimension(widthMeasureSpec, child.getMeasuredHeight());
        }
    }

}
