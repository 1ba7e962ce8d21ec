/*
 * Draws a solid coloured bar after each laid-out child of a RecyclerView and reserves matching
 * space for it. In a vertical list the bar goes below each item, and in a horizontal list to the
 * right of each item. The constructor fixes the orientation, bar thickness and paint.
 * getItemOffsets then makes room for the bar, and onDraw paints into that room, so both must use
 * the same mItemSize.
 */
package com.nd.hy.ele.android.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.android.search.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    // 1 = vertical list, 0 = horizontal list
    private int mOrientation = RecyclerView.VERTICAL;
    /**
     * Bar thickness in pixels, shared by getItemOffsets and both draw methods; the constructor
     * always replaces the default 15 with the divider-height dimension resource.
     */
    private int mItemSize = 15;
    private Paint mPaint;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // The orientation is assigned before this check, but any value other than VERTICAL or
        // HORIZONTAL aborts construction, so no instance ever holds an invalid orientation.
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        mItemSize = context.getResources().getDimensionPixelSize(R.dimen.ele_mysearch_search_list_divider_height);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(context.getResources().getColor(R.color.ele_mysearch_color_10));
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just past the child's bottom margin and spans the parent's width
            // minus padding; for example, child bottom 100, margin 4 and size 15 give a rect from
            // y=104 to y=119.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Horizontal counterpart: child right 200, margin 0 and size 15 give a bar from x=200
            // to x=215, spanning the parent's height minus padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            // Every item, including the last, reserves mItemSize on its bottom (or right) edge,
            // which is exactly the strip onDraw fills.
            outRect.set(0, 0, 0, mItemSize);
        } else {
            outRect.set(0, 0, mItemSize, 0);
        }
    }
}
