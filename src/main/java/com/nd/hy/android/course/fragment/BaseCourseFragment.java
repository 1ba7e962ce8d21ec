/*
 * Abstract base fragment for the course screens. Subclasses supply a layout id, and createView
 * inflates it and sets the application context locale. The base also provides a lazy page delegate
 * from CourseLaunchUtil, a cast-free view lookup on the root view, and short toast helpers.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.course.download.util.LanguageUtils;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.common.widget.util.ToastUtil;

public abstract class BaseCourseFragment extends BaseEleFragment {

    /**
     * Declared final, so subclasses cannot override onResume and put resume work in other hooks
     * such as onReadyResume.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the container's layout params are
        // not applied to the root.
        View rootView = inflater.inflate(getLayoutId(), null, false);
        LanguageUtils.setApplicationContextLocaleSinceAPI24(getContext());
        return rootView;
    }

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(int resId) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(resId);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showMessage(CharSequence message) {
        ToastUtil.showShort(message);
    }

    protected void showMessage(int messageId) {
        ToastUtil.showShort(messageId);
    }
}
