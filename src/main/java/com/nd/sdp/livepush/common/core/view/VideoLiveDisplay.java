/*
 * Abstract holder tied to one view, which getDisplayView returns unchanged.
 */
package com.nd.sdp.livepush.common.core.view;

import android.view.View;

public abstract  class VideoLiveDisplay<T extends View> {
    protected T t;

    public VideoLiveDisplay(T view) {
        this.t = view;
    }

    public T getDisplayView() {
        return this.t;
    }
}
