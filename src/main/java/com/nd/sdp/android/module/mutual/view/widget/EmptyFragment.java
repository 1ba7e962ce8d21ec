/*
 * Fragment that only shows the empty-view layout. Its afterCreate and initView hooks are blank, so
 * it binds no data and sets no listeners.
 */
package com.nd.sdp.android.module.mutual.view.widget;

import android.os.Bundle;

import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.mutual.frame.view.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_include_empty_view;
    }
}
