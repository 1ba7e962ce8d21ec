package com.nd.sdp.android.common.ui.bottomsheet.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 宫格菜单的列间距：把每行剩余的宽度平均分到各列两侧
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mItemWidth;

    public SpacesItemDecoration(Context context, int spanCount, int itemWidth) {
        mSpanCount = Math.max(1, spanCount);
        mItemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int space = Math.max(0, (width - mItemWidth * mSpanCount) / (mSpanCount * 2));
        outRect.left = space;
        outRect.right = space;
    }
}
