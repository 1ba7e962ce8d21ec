/*
 * Draws a filled horizontal bar below list rows. getItemOffsets reserves dividerHeight pixels
 * under every item, and onDraw paints that reserved gap with dividerPaint before the items
 * themselves are drawn.
 */
package com.nd.sdp.livepush.imp.liveinfo.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.livepush.R;

/**
 * 直播分类列表分隔线
 */

public class LiveCategorySpacesItemDecoration extends RecyclerView.ItemDecoration {

    private Context ctx;
    private Paint dividerPaint;
    /**
     * Pixel size read once from the divider_height dimension and shared by the offset and the
     * drawn bar, so the painted bar fills exactly the reserved gap.
     */
    private int dividerHeight;

    public LiveCategorySpacesItemDecoration(Context ctx) {
        super();
        this.ctx = ctx;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(ctx.getResources().getColor(R.color.color8));

        dividerHeight = ctx.getResources().getDimensionPixelSize(R.dimen.divider_height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the child count, so with 5 visible children only 4 bars are drawn;
        // the gap under the last visible child stays reserved but unpainted.
        for (int i = 0; i < childCount - 1; i++)
        {
            final View child = parent.getChildAt(i);
            //设置的dividerheight其实是上下两个item之间的高度
            c.drawRect(left ,child.getBottom(), right ,
                    child.getBottom() + dividerHeight, dividerPaint);
        }
    }

}
