/*
 * Hosts a single ElWebTestFragment, created through its newInstance factory; afterCreate adds no
 * setup of its own.
 */
package com.nd.sdp.android.module.mutual.view.test;

import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;

public class ElWebTestActivity extends BaseEleSingleFragmentActivity<ElWebTestFragment> {

    @Override
    protected ElWebTestFragment onCreateFragment() {
        return ElWebTestFragment.newInstance();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
