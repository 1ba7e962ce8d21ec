/*
 * Base fragment that builds its view from a layout id supplied by the subclass and exposes the
 * hosting activity's skin.
 */
package com.nd.smartcan.appfactory.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.skin.Skin;
import com.nd.android.skin.base.BaseFragment;
import com.nd.android.skin.base.SkinActivityImpl;

public abstract class ApfFragmentBase extends BaseFragment {
    protected int NULL_RES_ID = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity's inflater is used, not the one passed in. When the id is NULL_RES_ID (-1)
        // or inflation gives no view, the parent's onCreateView supplies the view.
        int layoutResId = onProvideLayoutResId();
        View view = null;
        if (layoutResId != NULL_RES_ID) {
            view = getActivity().getLayoutInflater().inflate(layoutResId, container, false);
        }
        if (view == null)
            view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    /**
     * 子类重写此方法,返回layout文件的ID或者 NULL_RES_ID
     *
     * @return layout文件的ID
     */
    public abstract int onProvideLayoutResId();

    @Override
    public Skin getActivitySkin() {

        // Returns null when the fragment has no activity or its activity is not a
        // SkinActivityImpl.
        if (getActivity() instanceof SkinActivityImpl) {
            return ((SkinActivityImpl)getActivity()).getSkin();
        }

        return null;
    }
}
