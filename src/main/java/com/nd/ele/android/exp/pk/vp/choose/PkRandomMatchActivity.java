/*
 * Hosts one PkRandomMatchFragment for choosing a random PK opponent. launch puts the config into
 * the intent extras under the key below, the @Restore field is filled from that key, and
 * onCreateFragment hands it on to the fragment.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.pk.vp.base.PkBaseSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

public class PkRandomMatchActivity extends PkBaseSingleFragmentActivity<PkRandomMatchFragment> {

    private static final String PK_RANDOM_MATCH_CONFIG = "pk_random_match_config";

    @Restore(PK_RANDOM_MATCH_CONFIG)
    protected PkRandomMatchConfig mRandomMatchConfig;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Empty override, so the superclass afterCreate body is not run for this activity.
        return;
    }

    public static void launch(Context context, PkRandomMatchConfig config){
        // A null config is only logged; no activity is started.
        if (config == null) {
            ExpLog.e("PkRandomMatchActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context,PkRandomMatchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PK_RANDOM_MATCH_CONFIG,config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected PkRandomMatchFragment onCreateFragment() {
        return PkRandomMatchFragment.newInstance(mRandomMatchConfig);
    }
}
