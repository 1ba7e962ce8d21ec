/*
 * Hosts a single PkSampleTestFragment created in onCreateFragment; afterCreate is overridden with
 * an empty body, without calling the superclass version.
 */
package com.nd.ele.android.exp.pk.vp.sample;

import android.os.Bundle;

import com.nd.ele.android.exp.pk.vp.base.PkBaseSingleFragmentActivity;

public class PkSampleTestActivity extends PkBaseSingleFragmentActivity<PkSampleTestFragment> {

    @Override
    protected PkSampleTestFragment onCreateFragment() {
        return new PkSampleTestFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
