/*
 * Draws a thin filled divider beneath each RecyclerView row except the last one on screen. The
 * constructor reads the divider colour and height from resources once. getItemOffsets reserves
 * that height below every item, and onDraw paints a rectangle into the reserved gap, spanning the
 * list's width inside its horizontal padding.
 */
package com.nd.sdp.live.impl.mmyzone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;

public class LiveCategorySpacesItemDecoration extends RecyclerView.ItemDecoration {
    private Context ctx;
    private Paint dividerPaint;
    private int dividerHeight;

    public LiveCategorySpacesItemDecoration(Context context) {
        ctx = context;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(ctx.getResources().getColor(R.color.color8));
        dividerHeight = ctx.getResources().getDimensionPixelSize(R.dimen.divider_height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom gap, the last one included, so the list ends with a blank
        // strip of divider height that onDraw leaves unpainted.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            int top = view.getBottom();
            int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
