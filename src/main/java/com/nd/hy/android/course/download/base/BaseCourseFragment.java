/*
 * Base fragment that mirrors BaseCourseActivity. It takes a lazy fragment delegate from LazyLoad,
 * inflates the layout that each subclass supplies and offers helpers for view lookup and toasts.
 * onResume is final, so subclasses cannot override it.
 */
package com.nd.hy.android.course.download.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.course.download.util.LanguageUtils;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.common.widget.util.ToastUtil;

public abstract class BaseCourseFragment extends BaseEleFragment {

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent with attachToRoot false means the container is not used to build
        // layout params for the XML root.
        View view = inflater.inflate(getLayoutId(), null, false);
        // The locale call runs after inflation on every createView, using getContext().
        LanguageUtils.setApplicationContextLocaleSinceAPI24(getContext());
        return view;
    }

    protected abstract int getLayoutId();

    @Override
    public final void onResume() {
        super.onResume();
    }


    protected <T> T findViewCall(int viewId) {
        // Returns null until mRootView, which is inherited from the base class, has been set.
        return mRootView != null ? (T) mRootView.findViewById(viewId) : null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showMessage(CharSequence text) {
        ToastUtil.showShort(text);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }

}
