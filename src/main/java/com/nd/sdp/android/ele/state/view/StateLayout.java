package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The container StateViewManager.with(...) puts in place of the content view: it holds the content and the
 * state views stacked over it, and shimmers while loading when the manager asks for it.
 */
public class StateLayout extends ShimmerLayout {

    public StateLayout(Context context) {
        super(context);
        // StateViewManager swaps the content view's params with the container's, so a new container has some
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
