/*
 * Base fragment for the enroll screens. It inflates the subclass's layout, gets a lazy page
 * delegate from EnrollLaunchUtil and looks up views inside its root view.
 */
package com.nd.hy.android.enroll.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseEnrollFragment extends BaseEleFragment {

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
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent, the layout params that the layout file sets on its root element are not
        // applied.
        return inflater.inflate(getLayoutId(), null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 在根布局中查找控件，根布局未创建时返回null
     */
    protected <T> T findViewCall(int resId) {
        if (mRootView != null) {
            // The cast is unchecked, so a wrong target type fails only where the caller uses the
            // result.
            return (T) mRootView.findViewById(resId);
        }
        return null;
    }

    /**
     * 布局文件
     * @return layout资源id
     */
    protected abstract int getLayoutId();

}
