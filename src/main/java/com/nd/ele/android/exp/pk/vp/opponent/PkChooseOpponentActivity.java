/*
 * Entry screen for picking a PK opponent: launch puts the PK id and an optional rival id into
 * intent extras, the restored fields read them back under the same keys, and onCreateFragment
 * hands both to the fragment.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.pk.vp.base.PkBaseSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

/**
 * Pk 选择对手Activity
 */
public class PkChooseOpponentActivity extends PkBaseSingleFragmentActivity<PkChooseOpponentFragment> {

    private static final String TAG = "PkChooseOpponentActivity";

    private static final String PK_RECORD_ID = "pk_record_id";
    private static final String PK_RIVAL_ID = "rival_id";

    @Restore(PK_RECORD_ID)
    private String mPkId;

    @Restore(PK_RIVAL_ID)
    private String mRivalId;

    public static void launch(Context context, String pkId, String rivalId) {

        // An empty or null PK id stops the launch with only a log entry. The rival id is passed on
        // unchecked, and an empty one later makes the presenter ask for a random opponent.
        if (TextUtils.isEmpty(pkId)) {
            ExpLog.e(TAG, "mPkId is null.");
            return;
        }

        Intent intent = new Intent(context, PkChooseOpponentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PK_RECORD_ID, pkId);
        bundle.putString(PK_RIVAL_ID, rivalId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected PkChooseOpponentFragment onCreateFragment() {
        return PkChooseOpponentFragment.newInstance(mPkId, mRivalId);
    }
}
