/*
 * Contract for one screen state: each implementation reports its STATE and is shown or hidden as a
 * unit.
 */
package com.nd.sdp.android.ele.state.view;

import android.view.View;

public interface StateView {

    enum STATE{
        CONTENT,
        LOADING,
        EMPTY,
        LOAD_FAIL
    }

    /**
     * Show this view
     */
    void show();

    /**
     * Hide this view
     */
    void hide();

    STATE getState();
    View getView();
}
