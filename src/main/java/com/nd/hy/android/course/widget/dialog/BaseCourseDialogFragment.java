/*
 * Base for course dialogs: each subclass supplies a layout id that createView inflates into the
 * shared root view. Every dialog gets the CommonsDialog style, no window animation and a page
 * delegate from CourseLaunchUtil.
 */
package com.nd.hy.android.course.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseCourseDialogFragment extends BaseEleDialogFragment {

    protected abstract int getLayoutId();

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before the parent's onCreate runs, so it is already in place when the
        // dialog is built.
        this.setStyle(0, R.style.CommonsDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root is not attached to or measured against
        // any container here.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }
}
