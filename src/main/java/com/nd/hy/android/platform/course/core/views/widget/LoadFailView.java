package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加载失败视图 (the lesson core's LoadFailView)
 */
public class LoadFailView extends com.nd.hy.android.lesson.core.views.widget.LoadFailView {

    public LoadFailView(Context context) {
        super(context);
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadFailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
