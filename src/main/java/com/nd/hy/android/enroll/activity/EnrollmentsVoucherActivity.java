/*
 * Hosts EnrollmentsVoucherFragment for the unit and user passed to launch, with ids read back
 * through @Restore from the launch extras. Going back reopens the capture screen for the same
 * unit.
 */
package com.nd.hy.android.enroll.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollmentsVoucherFragment;

public class EnrollmentsVoucherActivity extends BaseEnrollSingleFragmentActivity<EnrollmentsVoucherFragment> {

    @Restore(value = USER_ID)
    private long mUserId;

    @Restore(value = UNIT_ID)
    private String mUnitId;

    private static final String UNIT_ID = "unit_id";

    private static final String USER_ID = "user_id";

    @Override
    protected EnrollmentsVoucherFragment onCreateFragment() {
        return EnrollmentsVoucherFragment.newInstance(mUnitId, mUserId);
    }

    @Override
    public void onBackPressed() {
        // The capture screen is started before the default back handling closes this one, so
        // backing out returns to scanning for the same unit.
        CaptureActivity.launch(this, mUnitId);
        super.onBackPressed();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    public static void launch(Context context, String unitId, long userId) {
        Intent starter = new Intent(context, EnrollmentsVoucherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(UNIT_ID, unitId);
        bundle.putLong(USER_ID, userId);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }
}
