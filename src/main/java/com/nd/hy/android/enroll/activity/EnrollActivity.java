package com.nd.hy.android.enroll.activity;

import android.os.Bundle;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollFragment;

/**
 * 报名页: 只承载 EnrollFragment, 它从 intent 读取 unit_id、is_just_show 和 type.
 */
public class EnrollActivity extends BaseEnrollSingleFragmentActivity<EnrollFragment> {

    @Override
    protected EnrollFragment onCreateFragment() {
        return new EnrollFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
