/*
 * Makes a smooth scroll line the target item up with the start of the list, instead of scrolling
 * only far enough to bring it into view.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager{

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        // A new scroller is made for each request. Starting it stops any smooth scroll already
        // running under this layout manager.
        TopSnappedSmoothScroller smoothScroller =
            new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The layout manager supplies the direction, which takes orientation and reversed
            // layout into account.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Puts the target's top edge at the list's top. This preference applies only to
            // vertical scrolling.
            return SNAP_TO_START;
        }
    }
}
