/*
 * Hosts one WqSampleTestFragment, which onCreateFragment builds for the base single-fragment
 * activity; afterCreate adds no setup of its own.
 */
package com.nd.ele.android.exp.wq.sample;

import android.os.Bundle;

import com.nd.ele.android.exp.wq.base.BaseWqSingleFragmentActivity;

public class WqSampleTestActivity extends BaseWqSingleFragmentActivity<WqSampleTestFragment> {

    @Override
    protected WqSampleTestFragment onCreateFragment() {
        return new WqSampleTestFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

}
