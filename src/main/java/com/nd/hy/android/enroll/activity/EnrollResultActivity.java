/*
 * Hosts EnrollResultFragment as its single fragment and adds no setup of its own in afterCreate.
 */
package com.nd.hy.android.enroll.activity;

import android.os.Bundle;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollResultFragment;

public class EnrollResultActivity extends BaseEnrollSingleFragmentActivity<EnrollResultFragment> {
    @Override
    protected EnrollResultFragment onCreateFragment() {
        return new EnrollResultFragment();
    }
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
