/*
 * Hosts EnrollRadioChangeFragment as its single fragment; neither afterCreate nor the finish
 * override adds behaviour beyond the base class.
 */
package com.nd.hy.android.enroll.activity;

import android.os.Bundle;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollRadioChangeFragment;

/**
 * <pre>
 * 单选框选中变化
 * </pre>
 */
public class EnrollRadioChangeActivity extends BaseEnrollSingleFragmentActivity<EnrollRadioChangeFragment> {
    @Override
    protected EnrollRadioChangeFragment onCreateFragment() {
        return new EnrollRadioChangeFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void finish() {
        super.finish();
    }
}
