/*
 * Draws a solid coloured bar of fixed thickness after each visible RecyclerView child and reserves
 * the same space in the item offsets, so the bar fills a gap instead of covering the next item.
 * The bar goes below each child in a vertical list and to the right of each child in a horizontal
 * list. The constructor checks the orientation, stores the thickness and builds a fill paint from
 * a colour resource. onDraw then picks one of two drawing loops by orientation.
 */
package com.nd.hy.android.elearning.mystudy.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CommonDividerItemDecoration extends RecyclerView.ItemDecoration {

    // default orientation is vertical
    private int                 mOrientation = LinearLayoutManager.VERTICAL;
    /**
     * Divider thickness in pixels. The same value is reserved in getItemOffsets and drawn in both
     * draw loops, so the painted bar exactly fills the reserved gap.
     */
    private int                 mItemSize    = 1;
    private Paint               mPaint;

    public CommonDividerItemDecoration(Context context, int orientation, int colorResId, int itemSize) {
        this.mOrientation = orientation;
        // The orientation is assigned before this check. An invalid value still throws, so no
        // instance is ever built with it.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        this.mItemSize = itemSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(colorResId));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Every attached child gets a bar, including the last one, because getItemOffsets also
        // reserves space after every item.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // RecyclerView places the decoration inset outside the child's margin, so the bar
            // starts after the margin. For example, child bottom 200, bottomMargin 8 and size 1
            // give a bar from y 208 to 209.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The bar spans the parent's full height inside its padding, mirroring the left/right span
        // in drawVertical.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement as drawVertical along x. For example, right 300, rightMargin 0 and
            // size 2 give a bar from x 300 to 302.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    // 通过Rect指定每个Item间距。left/top/right/bottom。
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The gap is only on the bottom or right edge, which is where drawVertical and
        // drawHorizontal paint.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mItemSize);
        } else {
            outRect.set(0, 0, mItemSize, 0);
        }
    }

}
