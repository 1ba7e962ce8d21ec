/*
 * Hosts the PK prepare screen as a single fragment for one PK id. launch checks the id and passes
 * it in the "pk_id" extra, which fills pkId through the @Restore binding. onCreateFragment then
 * hands that id to PkPrepareFragment, and leaving by back records a page-exit event for the same
 * id.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.pk.vp.base.PkBaseSingleFragmentActivity;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePrepareFragment;
import com.nd.hy.android.commons.data.Restore;

public class PkPrepareActivity extends PkBaseSingleFragmentActivity<BasePrepareFragment> {

    @Restore("pk_id")
    private String pkId;

    /**
     * An empty or null pkId is only logged, and no activity starts.
     */
    public static void launch(Context context, String pkId) {
        if (TextUtils.isEmpty(pkId)) {
            ExpLog.e("PkPrepareActivity#launch()", "pkId is null.");
            return;
        }
        Intent intent = new Intent(context, PkPrepareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pk_id", pkId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected BasePrepareFragment onCreateFragment() {
        return PkPrepareFragment.newInstance(pkId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the exit event uses the id restored when the
        // activity was created.
        ExamPlayerAnalyticsUtil.outPage(pkId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
