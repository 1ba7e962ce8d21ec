/*
 * Spaces grid items horizontally by their column, which it gets from the adapter position modulo
 * the column count. Outer columns get a full space on their outer edge and half a space toward
 * their neighbours, so any two adjacent items together leave one full gap. Top and bottom offsets
 * are left untouched.
 */
package com.nd.sdp.android.common.ui.tablayout.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {


    private int mNumColums;
    private int mSpace;

    public SpacesItemDecoration(int numColums, int space) {
        this.mNumColums = numColums;
        this.mSpace = space;
    }

    //根据给定的行数列数判据每个item需要的边界
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Example with 3 columns and a space of 20: positions 0 and 3 get left 20 and right 10,
        // positions 2 and 5 get left 10 and right 20, and position 1 gets 10 on both sides. With
        // one column every position matches this first branch.
        if (pos % mNumColums == 0) {//最左边一列
            outRect.left = mSpace;
            outRect.right = mSpace / 2;
        } else if (pos % mNumColums == (mNumColums - 1)) { //最右边一列
            outRect.left = mSpace / 2;
            outRect.right = mSpace;
        } else {
            outRect.left = mSpace / 2;
            outRect.right = mSpace / 2;
        }
    }
}
