/*
 * Full-screen dialog base whose layout supplies a root LinearLayout and a FrameLayout container.
 * Subclasses place their content in flContainer after calling super.afterCreate, and a tap on the
 * root outside that content dismisses the dialog.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.ele.common.widget.base.BaseDialogFragment;

public class BaseSlideRightFragment extends BaseDialogFragment {
    protected LinearLayout llRoot;
    protected FrameLayout flContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_fragment_slide_right;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Both fields are assigned here, so subclasses may use them only after super.afterCreate
        // has run.
        llRoot = (LinearLayout) mRootView.findViewById(R.id.ll_root);
        flContainer = (FrameLayout) mRootView.findViewById(R.id.fl_container);
        // The root fills the dialog, so this listener acts as tap-outside-to-close for whatever
        // the container does not cover.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    protected boolean isFullScreenDialog() {
        return true;
    }
}
