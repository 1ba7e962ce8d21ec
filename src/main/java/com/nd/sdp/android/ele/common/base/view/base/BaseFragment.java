/*
 * Base fragment that inflates the layout each subclass names and offers a typed view lookup that
 * returns null while the fragment has no view.
 */
package com.nd.sdp.android.ele.common.base.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;

public abstract class BaseFragment extends BaseEleFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    /**
     * The found view is cast to whatever type the caller assigns it to, so a wrong type fails at
     * the call site.
     */
    protected <T extends View> T findViewCall(int id) {
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(id);
    }
}
