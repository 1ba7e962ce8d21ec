package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A spinner with a hint that can switch to a clickable failure state through showLoadFaild
 * (the lesson core's LoadingView).
 */
public class LoadingView extends com.nd.hy.android.lesson.core.views.widget.LoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
