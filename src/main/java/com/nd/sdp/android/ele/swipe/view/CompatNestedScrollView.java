package com.nd.sdp.android.ele.swipe.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 自动加载更多时包住目标视图和底部视图的滚动容器；内容不足一屏时也撑满
 */
public class CompatNestedScrollView extends NestedScrollView {

    public CompatNestedScrollView(Context context) {
        this(context, null);
    }

    public CompatNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }
}
