/*
 * Draws a solid divider between RecyclerView items in the direction given to the constructor and
 * reserves matching space after each item. The constructor checks the orientation and reads the
 * divider thickness and colour from resources once. getItemOffsets adds mItemSize pixels after
 * every child, and onDraw then fills exactly that gap with mPaint. Both methods branch on the same
 * orientation field, so the reserved space and the painted bar always match.
 */
package com.nd.hy.android.elearning.mystudy.view.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线方向
     */
    private int mOrientation = LinearLayoutManager.VERTICAL;

    /**
     * 样式
     */
    private Paint mPaint;

    /**
     * Divider thickness in pixels. The constructor always replaces the initial 15 with the
     * dimension resource, so that value is never used for drawing.
     */
    private int mItemSize = 15;

    /**
     * Accepts only LinearLayoutManager.VERTICAL or HORIZONTAL and throws IllegalArgumentException
     * for anything else. The orientation is stored before the check, but a rejected instance is
     * never returned.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.mOrientation = orientation;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
          }
        // getDimensionPixelSize rounds the dimension to whole pixels, so offsets and drawn
        // rectangles use the same integer size.
        mItemSize = context.getResources().getDimensionPixelSize(R.dimen.ele_mystudy_search_list_divider_height);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.ele_mystudy_color_10));
        mPaint.setStyle(Paint.Style.FILL);
      }

    /**
     * Runs before the children are drawn, so the bars sit under the items and show only in the gap
     * that getItemOffsets reserves.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //绘制
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
          } else {
            drawHorizontal(c, parent);
          }
      }

    /**
     * 绘制纵向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Bars span the list's inner width, excluding padding, so they line up with padded content
        // rather than the view edges.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each bar starts below the child's bottom margin. For example, a child bottom of 200,
            // bottomMargin 4 and mItemSize 2 give a rectangle from y=204 to y=206. The last
            // visible child gets a bar too.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mItemSize;
            canvas.drawRect(left, top, right, bottom, mPaint);
          }
      }

    /**
     * 绘制横向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical on the x axis: a bar starts after the child's right margin and
            // is mItemSize wide, spanning the list's padded height.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mItemSize;
            canvas.drawRect(left, top, right, bottom, mPaint);
          }
      }

    /**
     * Every item, including the last, gets trailing space of mItemSize pixels: at the bottom for
     * vertical lists, or on the right for horizontal ones.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mItemSize);
          } else {
            outRect.set(0, 0, mItemSize, 0);
          }
      }
  }
