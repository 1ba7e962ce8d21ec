/*
 * Grid spacing decoration. Items that fill two spans get no offsets. Every other item gets a top
 * gap of verticalSpace and, on one side, a horizontal gap of half that amount, chosen by whether
 * its adapter position is odd or even.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatroomListItemDecoration extends RecyclerView.ItemDecoration
{
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;
    private int mVerticalSpace;
    private int mHorizontalSpace;

    public ChatroomListItemDecoration(GridLayoutManager.SpanSizeLookup spanSizeLookup, int verticalSpace)
    {
        mSpanSizeLookup = spanSizeLookup;
        mVerticalSpace = verticalSpace;
        // Integer halving: 20 gives 10, and 15 gives 7.
        mHorizontalSpace = verticalSpace / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int _pos = parent.getChildAdapterPosition(view);
        int spanSize = mSpanSizeLookup.getSpanSize(_pos);
        outRect.bottom = 0;
        // Full-width items (span size 2) sit flush, with zero offsets on every side.
        if (spanSize == 2)
        {
            outRect.right = 0;
            outRect.left = 0;
            outRect.top = 0;
            return;
        }
        outRect.top = mVerticalSpace;
        // Parity is taken from the adapter position itself. With a space of 20, position 3 gets
        // right=10 and position 4 gets left=10, each with top=20.
        if ((_pos % 2) != 0)
        {
            outRect.right = mHorizontalSpace;
            outRect.left = 0;
        }
        else
        {
            outRect.right = 0;
            outRect.left = mHorizontalSpace;
        }
    }
}
