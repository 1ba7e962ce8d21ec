/*
 * Hosts EnrollFormsFragment as its single fragment; afterCreate adds no setup, and the finish
 * override only calls the base implementation.
 */
package com.nd.hy.android.enroll.activity;

import android.os.Bundle;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollFormsFragment;

public class EnrollFormsActivity extends BaseEnrollSingleFragmentActivity<EnrollFormsFragment> {

    @Override
    protected EnrollFormsFragment onCreateFragment() {
        return new EnrollFormsFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void finish() {
        super.finish();
    }
}
