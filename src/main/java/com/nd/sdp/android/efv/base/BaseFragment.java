/*
 * Base fragment that inflates the subclass layout without attaching it to the container, and finds
 * child views of that root by id.
 */
package com.nd.sdp.android.efv.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;

public abstract class BaseFragment extends BaseEleFragment {
    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }
    /**
     * Returns null before the view exists or after it is destroyed. The cast is unchecked, so a
     * wrong target type fails with a ClassCastException at the caller's assignment.
     */
    protected <T extends View> T findViewCall(int id) {
        if (getView() == null) {
            return null;
        }
        return (T) getView().findViewById(id);
    }
}
