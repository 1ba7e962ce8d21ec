/*
 * Uses the same divider scheme as the category list, but each line starts further right.
 * getItemOffsets reserves the divider height under every item, and onDraw fills that gap below all
 * attached rows except the last, from a fixed inset past the left padding to the right padding.
 */
package com.nd.sdp.live.impl.mmyzone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.sdp.live.R;

public class LiveSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private Context ctx;
    private Paint dividerPaint;
    private int dividerHeight;
    private int spaceLeft;

    public LiveSpacesItemDecoration(Context context) {
        ctx = context;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(ctx.getResources().getColor(R.color.color8));
        dividerHeight = ctx.getResources().getDimensionPixelSize(R.dimen.divider_height);
        // This is the left inset for every divider, in pixels, as returned by ScreenUtils.dip2px
        // for 130; it is computed once, here.
        spaceLeft = ScreenUtils.dip2px(ctx, 130.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft() + spaceLeft;
        int right = parent.getWidth() - parent.getPaddingRight();

        // The loop stops one short of the last attached child, so with 5 rows on screen only 4
        // lines are drawn; each line sits at its child's bottom edge, inside the reserved offset.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            int top = view.getBottom();
            int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
