package com.nd.android.sdp.common.photopicker.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距：网格中每格四周各留半个间距，列表中条目之间留一个间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int half = mSpace / 2;
            outRect.set(half, half, half, half);
        } else {
            int position = parent.getChildAdapterPosition(view);
            outRect.set(position == 0 ? 0 : mSpace, 0, 0, 0);
        }
    }
}
