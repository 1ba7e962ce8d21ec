package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 目录列表的LayoutManager: scrolling to an item folds the page's app bar when the item lies below the height
 * the list has while the bar is open, so the item shows.
 */
public class RecyclerLayoutManager extends LinearLayoutManager {

    private AppBarManager mAppBarManager;

    public RecyclerLayoutManager(Context context) {
        super(context);
    }

    public void setAppBarManager(AppBarManager appBarManager) {
        mAppBarManager = appBarManager;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        foldAppBarFor(position);
        super.smoothScrollToPosition(recyclerView, state, position);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        foldAppBarFor(position);
        super.scrollToPositionWithOffset(position, offset);
    }

    private void foldAppBarFor(int position) {
        if (mAppBarManager == null || getChildCount() == 0) {
            return;
        }
        int itemHeight = getChildAt(0).getHeight();
        if (itemHeight * (position + 1) > mAppBarManager.getVisibleHeightForRecyclerViewInPx()) {
            mAppBarManager.collapseAppBar();
        } else if (position == 0) {
            mAppBarManager.expandAppBar();
        }
    }
}
