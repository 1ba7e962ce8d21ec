/*
 * Plain LinearLayout that also carries an AppraiseMode, so code holding the layout can read which
 * mode it was set up with.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.sdp.android.appraise.model.dto.AppraiseMode;

/**
 * 携带评价模式的线性布局
 */

public class AppraiseLinearLayout extends LinearLayout {

    /**
     * Null until setAppraiseMode is called; this class only stores and returns it, and layout
     * behaviour does not depend on it.
     */
    private AppraiseMode mAppraiseMode;


    public AppraiseLinearLayout(Context context) {
        this(context, null);
    }

    public AppraiseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraiseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public AppraiseMode getAppraiseMode() {
        return mAppraiseMode;
    }

    public void setAppraiseMode(AppraiseMode mAppraiseMode) {
        this.mAppraiseMode = mAppraiseMode;
    }


}
