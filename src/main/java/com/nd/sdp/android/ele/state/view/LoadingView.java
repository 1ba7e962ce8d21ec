/*
 * Marks a wrapped or inflated view as the loading state; showing and hiding come from the base
 * class.
 */
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.view.View;

public class LoadingView extends BaseStateView {


    public LoadingView(View view) {
        super(view);
    }

    public LoadingView(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public STATE getState() {
        return STATE.LOADING;
    }
}
