/*
 * Hosts a new EnrollmentsFragment with no arguments, so it needs no extras and does no setup of
 * its own after creation.
 */
package com.nd.hy.android.enroll.activity;

import android.os.Bundle;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollmentsFragment;

public class EnrollmentsActivity extends BaseEnrollSingleFragmentActivity<EnrollmentsFragment> {

    @Override
    protected EnrollmentsFragment onCreateFragment() {
        return new EnrollmentsFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
