/*
 * Fragment base that inflates an optional layout, passes its root to subclasses through
 * afterCreate once the activity is created, and reports onStart and onStop to a PageDelegate. A
 * subclass picks its layout by overriding getViewLayout; with the default 0, an empty placeholder
 * view is returned and mRoot stays null. findView searches mRoot when it exists and otherwise
 * falls back to the hosting activity.
 */
package com.nd.sdp.star.starmodule.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.skin.base.BaseFragment;
import com.nd.smartcan.frame.view.PageDelegate;

/**
 * SmartCanFragment的封装
 * 1. 在onStart、onStop时通知PageDelegate
 */
public abstract class StarSmartCanFragment extends BaseFragment {
    private PageDelegate mPageDelegate = new PageDelegate(this);
    /**
     * Null when getViewLayout returns 0, in which case afterCreate receives null.
     */
    protected View mRoot;
    protected LayoutInflater mInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;

        if (getViewLayout() != 0)
            return mRoot = inflater.inflate(getViewLayout(), null);
        else
            return new View(inflater.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(mRoot, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPageDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPageDelegate.onStop();
    }

    protected int getViewLayout() {
        return 0;
    }

    protected <T extends View> T findView(int id) {
        if (mRoot == null) {
            // Without a root, it searches the activity's views, or returns null when the fragment
            // is detached.
            return isAdded() ? (T) getActivity().findViewById(id) : null;
        }
        return (T) mRoot.findViewById(id);
    }

    /**
     * Behaves the same as findView.
     */
    @Deprecated
    protected <T extends View> T findById(int id) {
        return findView(id);
    }

    protected abstract void afterCreate(View root, Bundle savedInstanceState);
}
