/*
 * A fragment shell that gives BaseFragment its layout resource and does nothing further after
 * creation.
 */
package com.nd.hy.ele.channel.view.main.coordinator;

import android.os.Bundle;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.view.base.BaseFragment;

public class ChannelCoordinatorFragment extends BaseFragment {
    public static final String TAG = ChannelCoordinatorFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_main_coordinator_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

}
