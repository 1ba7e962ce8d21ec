/*
 * A LinearLayoutManager whose smooth scrolling runs through a FixLinearSmoothScroller. The
 * scroller asks this manager for the direction toward the target, and the manager sets the target
 * and starts the scroller itself.
 */
package com.nd.module_im.common.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FixLinearLayoutManager extends LinearLayoutManager {

    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    public FixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The anonymous subclass sends direction lookups back to this layout manager, so the
        // vector follows its orientation and reverseLayout settings.
        RecyclerView.SmoothScroller smoothScroller = new FixLinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return FixLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

        };
        // The target must be set before startSmoothScroll, because the scroller begins its run
        // toward that position.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
