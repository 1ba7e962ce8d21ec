/*
 * Marks a wrapped or inflated view as the empty state; showing and hiding come from the base
 * class.
 */
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.view.View;

public class EmptyView extends BaseStateView {


    public EmptyView(View view) {
        super(view);
    }

    public EmptyView(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public STATE getState() {
        return STATE.EMPTY;
    }
}
