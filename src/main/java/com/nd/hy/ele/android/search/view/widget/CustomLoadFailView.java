package com.nd.hy.ele.android.search.view.widget;

import android.content.Context;

import com.nd.sdp.android.ele.state.view.LoadFailView;
import com.nd.sdp.android.ele.state.view.RetryListener;

/**
 * 加载失败视图: the given layout, its retry button (or the whole view) calls the listener
 */
public class CustomLoadFailView extends LoadFailView {

    public CustomLoadFailView(Context context, int layoutRes, RetryListener listener) {
        super(context, layoutRes);
        setListener(listener);
    }
}
