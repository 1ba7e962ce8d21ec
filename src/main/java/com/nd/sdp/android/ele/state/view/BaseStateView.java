/*
 * Wraps one view, either given or inflated from a layout, so that subclasses only report their
 * state. hide uses INVISIBLE, so the view keeps its layout space.
 */
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseStateView implements StateView {

    private View mView;

    public BaseStateView(View view) {
        mView = view;
    }

    public BaseStateView(Context context, int layoutId) {
        // Inflating with a null root leaves the view detached, so the caller must add it to a
        // parent.
        mView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        mView.setVisibility(View.INVISIBLE);
    }

    @Override
    public View getView() {
        return mView;
    }
}
