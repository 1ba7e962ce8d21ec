/*
 * Gives every item in a RecyclerView the same offset, in pixels, on all four sides, so adjacent
 * tags end up twice that space apart.
 */
package com.nd.ele.android.exp.wq.filter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description 筛选标签内边距
 */

public class WqFilterSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public WqFilterSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }
}
