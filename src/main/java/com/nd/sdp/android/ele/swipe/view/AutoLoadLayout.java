package com.nd.sdp.android.ele.swipe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖直排列目标视图和其后的底部视图，底部视图滚动到屏幕内时由 SwipeView 触发加载更多
 */
public class AutoLoadLayout extends LinearLayout {

    private View mFooterView;

    public AutoLoadLayout(Context context) {
        this(context, null);
    }

    public AutoLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addView(View targetView, View footerView) {
        addView(targetView);
        addView(footerView);
        mFooterView = footerView;
    }

    public View getFooterView() {
        return mFooterView;
    }
}
