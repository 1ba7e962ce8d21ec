/*
 * Abstract fragment base that inflates the subclass layout into mRootView and offers typed view
 * lookups against it. It logs attach and resume events under the "resume" tag. The ClientApi field
 * is filled by BaseFragment_MembersInjector.
 */
package com.nd.hy.ele.android.search.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.android.search.request.ClientApi;

import javax.inject.Inject;

public abstract class BaseFragment extends BaseEleFragment {

    @Inject
    protected ClientApi mClienApi;
    protected View mRootView;

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "emylearn");
    }

    /**
     * Final, so subclasses cannot change resume handling; it only logs the concrete class name.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("resume", "resume:" + getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("resume", "onAttach by:" + activity.getClass().getSimpleName());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params declared on the XML root are not
        // applied against a container.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    /**
     * Unchecked cast to whatever type the caller assigns the result to; returns null before
     * createView has run.
     */
    protected  <T> T findViewCall(@IdRes int id) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @LayoutRes
    protected abstract int getLayoutId();
}
