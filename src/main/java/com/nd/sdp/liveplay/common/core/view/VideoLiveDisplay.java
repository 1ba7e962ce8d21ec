/*
 * Holds the view that shows video; each subclass frees its resources in destory.
 */
package com.nd.sdp.liveplay.common.core.view;

import android.view.View;

public abstract class VideoLiveDisplay<T extends View> {
    protected T t;

    public VideoLiveDisplay(T t) {
        this.t = t;
    }

    public T getDisplayView() {
        return t;
    }

    public abstract void destory();
}
