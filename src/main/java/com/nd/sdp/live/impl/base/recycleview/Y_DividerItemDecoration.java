package com.nd.sdp.live.impl.base.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按条目位置取分割线（getDivider）并画出来；没有分割线的条目不留空。
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = getDivider(parent.getChildAdapterPosition(view));
        if (divider != null && divider.bottomHave) {
            outRect.set(0, 0, 0, px(divider.bottomWidthDp));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider == null || !divider.bottomHave) {
                continue;
            }
            paint.setColor(divider.bottomColor);
            int top = child.getBottom();
            c.drawRect(child.getLeft() + px(divider.bottomStartPaddingDp), top,
                    child.getRight() - px(divider.bottomEndPaddingDp), top + px(divider.bottomWidthDp), paint);
        }
    }

    private int px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
