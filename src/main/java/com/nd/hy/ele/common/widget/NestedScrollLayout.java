/*
 * Builds its two children at construction from two styled layout attributes: each user layout is
 * inflated into a FrameLayout inside a fixed wrapper layout, and the wrappers are added to this
 * CoordinatorLayout, top first and then bottom.
 */
package com.nd.hy.ele.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 联动scroll, 类似qq音乐播放界面，慎用（<br>
 * Example:
 * <pre>{@code
 *     <com.nd.hy.ele.common.widget.NestedScrollLayout
 *          android:layout_width="match_parent"
 *          android:layout_height="match_parent"
 *          app:dnsl_bottom_view="@layout/view_recomment_bottom"
 *          app:dnsl_top_view="@layout/view_recomment_header"/>
 * }</pre>
 *
 */
public class NestedScrollLayout extends CoordinatorLayout {

    /**
     * Layout resources from the dnsl_top_view and dnsl_bottom_view attributes; both must be given,
     * since the default 0 leaves no layout to inflate.
     */
    private int mTopViewId;
    private int mBottomViewId;

    private int mTopContainerId = R.layout.elecw_nested_scroll_top_view;
    private int mBottmContainerId = R.layout.elecw_nested_scroll_bottom_view;

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        initViews(context);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollLayout);
        mTopViewId = array.getResourceId(R.styleable.NestedScrollLayout_dnsl_top_view, 0);
        mBottomViewId = array.getResourceId(R.styleable.NestedScrollLayout_dnsl_bottom_view, 0);
        array.recycle();

    }


    private void initViews(Context context) {
        // Inflating with this as parent but without attaching lets the wrapper's layout attributes
        // become CoordinatorLayout params; the view is added at the end.
        View topView = LayoutInflater.from(context).inflate(mTopContainerId, this, false);
        FrameLayout viewLayout = (FrameLayout) topView.findViewById(R.id.fl_top_view);
        // The FrameLayout is passed as parent so the user layout's root params are built for it
        // before addView.
        View headerLayout = LayoutInflater.from(context).inflate(mTopViewId, viewLayout, false);
        viewLayout.addView(headerLayout);

        View bottomView = LayoutInflater.from(context).inflate(mBottmContainerId, this, false);
        FrameLayout bottomViewLayout = (FrameLayout) bottomView.findViewById(R.id.fl_bottom_view);
        View bottomViewContent = LayoutInflater.from(context).inflate(mBottomViewId, bottomViewLayout, false);
        bottomViewLayout.addView(bottomViewContent);
        addView(topView);
        addView(bottomView);
    }

}
