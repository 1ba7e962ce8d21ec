/*
 * A LinearLayoutManager whose smooth scrolls end with the target item's start edge aligned to the
 * start of the list. Each call creates a new TopSnappedSmoothScroller and starts it through
 * startSmoothScroll. The scroller takes its direction from this manager, so orientation and
 * reverse layout are respected.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 顺滑滚动时把目标条目对齐到顶部的 LinearLayoutManager
 */
public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context, int orientation,
                                       boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // startSmoothScroll stops any scroller still running before starting this new one.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(
                recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The outer manager computes the direction, taking orientation and reverse layout into
            // account.
            return SnappingLinearLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // This applies only to vertical scrolling; horizontal scrolls keep the default snap
            // preference.
            return SNAP_TO_START;
        }
    }
}
