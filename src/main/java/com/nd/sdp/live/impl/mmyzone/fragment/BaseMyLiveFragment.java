/*
 * Gives the my-live list fragments one shared view setup: onCreateView inflates the layout each
 * subclass names, then passes that root view to the subclass's initRecycleView.
 */
package com.nd.sdp.live.impl.mmyzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.live.impl.base.BaseFragment;

/**
 * 个人空间->我的直播 fragment
 */
public abstract class BaseMyLiveFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View viewContent = inflater.inflate(getLayoutRes(), container, false);
        initRecycleView(viewContent);
        return viewContent;
    }

    protected abstract int getLayoutRes();

    protected abstract void initRecycleView(View viewContent);

    public abstract void callRefresh();
}
