/*
 * Groups any number of content views into one state. They are shown together and hidden with GONE,
 * so they free their layout space.
 */
package com.nd.sdp.android.ele.state.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ContentView implements StateView {

    private List<View> mViews = new ArrayList<>();

    public ContentView(){}

    public ContentView(View view) {
        mViews.add(view);
    }

    public void addView(View view) {
        mViews.add(view);
    }

    @Override
    public void show() {
        for (View view : mViews) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        for (View view : mViews) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public STATE getState() {
        return STATE.CONTENT;
    }

    @Override
    public View getView() {
        // Returns null, since the content is kept as a list of views with no single root to hand
        // back.
        return null;
    }
}
