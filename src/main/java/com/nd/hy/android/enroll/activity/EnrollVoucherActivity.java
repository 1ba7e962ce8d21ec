/*
 * Hosts EnrollVoucherFragment for the unit and user given to launch. The @Restore fields are
 * filled from the launch extras under the same keys and then passed to the fragment in
 * onCreateFragment. On Lollipop and later, whole-document WebView drawing is switched on before
 * the base class sets up the screen.
 */
package com.nd.hy.android.enroll.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollVoucherFragment;

public class EnrollVoucherActivity extends BaseEnrollSingleFragmentActivity<EnrollVoucherFragment> {

    /**
     * The key constants are shared with launch, so each restored field reads back exactly the
     * extra that launch wrote.
     */
    @Restore(value = USER_ID)
    private long mUserId;

    @Restore(value = UNIT_ID)
    private String mUnitId;

    private static final String UNIT_ID = "unit_id";

    private static final String USER_ID = "user_id";

    @Override
    protected void preCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This must run before any WebView is created, which is why it comes before
            // super.preCreate.
            WebView.enableSlowWholeDocumentDraw();
        }

        super.preCreate(savedInstanceState);
    }

    @Override
    protected EnrollVoucherFragment onCreateFragment() {
        return EnrollVoucherFragment.newInstance(mUnitId, mUserId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    public static void launch(Context context, String unitId, long userId) {
        Intent starter = new Intent(context, EnrollVoucherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(UNIT_ID, unitId);
        bundle.putLong(USER_ID, userId);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }
}
