/*
 * A ConstraintLayout whose constructors all inflate split_screen_layout_splitscreen into itself,
 * so the layout's views become its direct children however the view is created, whether from code
 * or from XML.
 */
package com.nd.sdp.android.im.split_screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nd.sdp.android.im.split_screen.R;

/**
 * 分屏布局
 */

public class SplitScreenLayout extends ConstraintLayout {
    public SplitScreenLayout(Context context) {
        super(context);
        init(context);
    }

    public SplitScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SplitScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view puts the inflated content directly under it rather than returning
        // a detached tree.
        LayoutInflater.from(context).inflate(R.layout.split_screen_layout_splitscreen, this, true);
    }
}
