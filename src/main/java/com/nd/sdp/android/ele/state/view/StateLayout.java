package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The container StateViewManager.with(...) puts in place of the content view: it holds the content and the
 * state views stacked over it, and shimmers while loading when the manager asks for it.
 */
public class StateLayout extends ShimmerLayout {

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
