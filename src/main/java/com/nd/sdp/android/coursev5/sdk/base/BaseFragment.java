/*
 * Base fragment that inflates the subclass's getLayoutId layout without attaching it to the
 * container and offers a typed view lookup.
 */
package com.nd.sdp.android.coursev5.sdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;

/**
 * 自定义Fragment
 */
public abstract class BaseFragment extends BaseEleFragment {

    public BaseFragment() {
        super();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected <T extends View> T findViewCall(int id) {
        // Returns null while the fragment has no view; the cast is unchecked, so a wrong type
        // fails only where the caller uses the result.
        return getView() == null ? null : (T) getView().findViewById(id);
    }


    protected abstract int getLayoutId();
}
