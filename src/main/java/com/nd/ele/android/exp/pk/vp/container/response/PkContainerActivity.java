/*
 * Hosts the PK answering screen as a single-fragment activity. launch packs a PkContainerConfig
 * into the intent extras under "pk_container_config", the same key the @Restore field uses, and
 * onCreateFragment hands that config to PkContainerFragment. The Back key is turned into a bus
 * event so the fragment decides what Back does.
 */
package com.nd.ele.android.exp.pk.vp.container.response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

public class PkContainerActivity extends BaseCoreSingleFragmentActivity<PkContainerFragment> {
    @Restore("pk_container_config")
    private PkContainerConfig mPkContainerConfig;

    public static void launch(Context context, PkContainerConfig pkContainerConfig) {
        // A null config is logged and nothing is started, so this entry point never opens the
        // screen without a config.
        if (pkContainerConfig == null) {
            ExpLog.e("PkContainerActivity#launch()", "pkContainerConfig is null.");
            return;
        }

        Intent starter = new Intent(context, PkContainerActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the @Restore keys here and in PkContainerFragment, or the config is
        // not found.
        bundle.putSerializable("pk_container_config", pkContainerConfig);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected PkContainerFragment onCreateFragment() {
        return PkContainerFragment.newInstance(mPkContainerConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity does not finish by default. The
        // fragment's ON_BACK_PRESS handler either submits or finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
