/*
 * Hosts VerificationResultFragment for a verification result and unit id passed to launch. The
 * result travels as a Serializable extra and both values are read back through @Restore before
 * onCreateFragment hands them to the fragment.
 */
package com.nd.hy.android.enroll.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.VerificationResultFragment;

/**
 * 核销结果页面
 */
public class VerificationResultActivity extends BaseEnrollSingleFragmentActivity<VerificationResultFragment> {

    private static final String RESULT = "result";
    private static final String UNIT_ID = "unit_id";

    /**
     * Read back from the Serializable extra written by launch under the same "result" key.
     */
    @Restore(value = RESULT)
    private VerificationResultFragment.VerificationResult mResult;

    @Restore(value = UNIT_ID)
    private String mUnitId;

    @Override
    protected VerificationResultFragment onCreateFragment() {
        return VerificationResultFragment.newInstance(mResult, mUnitId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    /**
     * The result is stored with putSerializable, so VerificationResult must stay serializable for
     * this launch to work.
     */
    public static void launch(Context context, VerificationResultFragment.VerificationResult result, String unitId) {
        Intent starter = new Intent(context, VerificationResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT, result);
        bundle.putString(UNIT_ID, unitId);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }
}
