/*
 * Draws dividers for a LinearLayoutManager list by opening a gap after every item except the
 * adapter's last. It paints the line color behind the items, so the color shows through the gaps.
 * getItemOffsets sizes the gaps from a dimension resource, and onDraw finds the last visible item
 * and fills a rectangle from the top-left corner to that item's edge. Both methods do nothing
 * without an adapter, with zero items, or with a layout manager of another type.
 */
package com.nd.sdp.nduc.base.adapter.recycleview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.util.ResourceUtil;

/**
 * 列表末项不带分割线的间隔绘制
 */
public class NoLastLineDecoration extends RecyclerView.ItemDecoration {
    private int mLineColor;
    private int mLineWidth;
    private Paint mBgPaint;

    public NoLastLineDecoration(int lineColor) {
        this.mLineColor = lineColor;
        // The dimension is truncated to whole pixels.
        this.mLineWidth = (int) ResourceUtil.getDimen(R.dimen.nduc_base_recycle_view_divider_line_width);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }

        //支持了多布局，多页面，所以不能简单取parent.getChildAt以及LayoutParams来计算,当前第几页？定位的item肯定不一定是Visible
        LinearLayoutManager layoutManager = getLinearLayoutManager(parent);
        if (layoutManager == null) {
            return;
        }
        // Starting from the last visible position, the loop walks backwards past rows that have no
        // view or are not VISIBLE, counts the steps in cursor, and stops below position 0.
        int lastVisibilityPosition = layoutManager.findLastVisibleItemPosition();
        View view = layoutManager.findViewByPosition(lastVisibilityPosition);
        //因为lastVisible后面Visibility也可能是不Visible的
        int cursor = 0;
        while (view == null || view.getVisibility() != View.VISIBLE) {
            lastVisibilityPosition--;
            if (lastVisibilityPosition < 0) {
                break;
            }
            cursor++;
            view = layoutManager.findViewByPosition(lastVisibilityPosition);
        }
        // If no visible view is found, nothing is drawn. Otherwise the branch below compares the
        // found position with itemCount - 1 - cursor. With 10 items, last visible 9 and cursor 0,
        // 9 equals 9, so the fill runs to the view's right edge (horizontal) or top (vertical). If
        // position 9 were hidden and 8 were found, cursor 1 gives 8 == 8 as well. A found position
        // further from the end fills to the left edge or top.
        if (view == null) {
            return;
        }


        //当前项被隐藏的就不再过滤上面的操作了，让其小于这个位置
        if (lastVisibilityPosition == itemCount - 1 - cursor) {
            //仅最后一个不画线（正向），当前位置
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                //水平方向,画(0,0,right，高)的边界框
                c.drawRect(0, 0, view.getRight(), parent.getHeight(), getBgPaint());
            } else {
                //竖直方向,画(0,0,宽，top)的边界框
                c.drawRect(0, 0, parent.getWidth(), view.getTop(), getBgPaint());
            }

        } else {
            //非最后一个
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                //水平方向,画(0,0,left，高)的边界框
                c.drawRect(0, 0, view.getLeft(), parent.getHeight(), getBgPaint());

            } else {
                //竖直方向,画(0,0,宽，top)的边界框
                c.drawRect(0, 0, parent.getWidth(), view.getTop(), getBgPaint());
            }
        }

    }

    /**
     * Created on first draw and reused; the color is fixed at construction.
     */
    private Paint getBgPaint() {
        if (mBgPaint == null) {
            mBgPaint = new Paint();
            mBgPaint.setColor(mLineColor);
        }
        return mBgPaint;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        LinearLayoutManager layoutManager = getLinearLayoutManager(parent);
        if (layoutManager == null) {
            return;
        }
        int orientation = layoutManager.getOrientation();
        // Every item whose adapter position is not the last gets a gap of mLineWidth on its right
        // (horizontal) or bottom (vertical). The last item gets none, so no line follows it.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition != itemCount - 1) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                //水平方向
                outRect.set(0, 0, mLineWidth, 0);
            } else {
                //竖直方向
                outRect.set(0, 0, 0, mLineWidth);
            }
        }



    }

    private LinearLayoutManager getLinearLayoutManager(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any manager that is not a LinearLayoutManager or subclass, including none, yields null,
        // which both callers treat as nothing to do.
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        return null;
    }
}
