/*
 * Base dialog fragment for the enroll screens. It applies the CommonsDialog style with
 * STYLE_NORMAL, gets a lazy page delegate from EnrollLaunchUtil and inflates the subclass's layout
 * as the dialog content, keeping that view in mRootView.
 */
package com.nd.hy.android.enroll.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseEnrollDialogFragment extends BaseEleDialogFragment {

    public final static String TAG = BaseEnrollDialogFragment.class.getSimpleName();

    /**
     * (final)
     * 子类不可重写onResume
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return EnrollLaunchUtil.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so that it is already in place when the dialog is
        // built later.
        setStyle(STYLE_NORMAL, R.style.CommonsDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the layout params on its root element are not
        // applied.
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

    /**
     * 布局文件
     * @return layout资源id
     */
    protected abstract int getLayoutId();
}
