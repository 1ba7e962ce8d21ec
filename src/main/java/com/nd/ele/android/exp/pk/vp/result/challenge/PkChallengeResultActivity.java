/*
 * Hosts the challenge result fragment. It starts the fragment with a PK record id and an optional
 * latest answer time, and it fires a ranking refresh event when the user leaves with the back key.
 */
package com.nd.ele.android.exp.pk.vp.result.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.pk.vp.base.PkBaseSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.AppFactory;

public class PkChallengeResultActivity extends PkBaseSingleFragmentActivity<PkChallengeResultFragment> {
    public static final String TAG = "PkChallengeResultActivity";
    private static final String PK_RECORD_ID = "pk_record_id";
    private static final String USER_LATEST_ANSWER_TIME = "user_last_answer_time";

    /**
     * Filled from the extras under the same keys that launch puts into the bundle, then handed to
     * the fragment in onCreateFragment.
     */
    @Restore(PK_RECORD_ID)
    private String mPkRecordId;
    @Restore(USER_LATEST_ANSWER_TIME)
    private String mUserLatestAnswerTime;

    /**
     * Starts the screen with no answer time, so the fragment receives null for it.
     */
    public static void launch(Context context, String pkRecordId) {
        launch(context, pkRecordId, null);
    }

    public static void launch(Context context, String pkRecordId, String userLatestAnswerTime) {
        // A null or empty record id is logged and no activity is started.
        if (TextUtils.isEmpty(pkRecordId)) {
            ExpLog.e(TAG, "pkRecordId is null.");
            return;
        }

        Intent intent = new Intent(context, PkChallengeResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PK_RECORD_ID, pkRecordId);
        bundle.putString(USER_LATEST_ANSWER_TIME, userLatestAnswerTime);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle bundle) {
    }

    @Override
    protected PkChallengeResultFragment onCreateFragment() {
        return PkChallengeResultFragment.newInstance(mPkRecordId, mUserLatestAnswerTime);
    }

    @Override
    public void onBackPressed() {
        // The refresh event is sent before the fragment is notified and before super handles the
        // back press, so it fires on every back-key exit.
        AppFactory.instance().triggerEvent(this, "RANKING_EVENT_REFRESH_LIST", null);
        if (mFragment != null) {
            mFragment.onPkReturn();
        }
        super.onBackPressed();
    }
}
