/*
 * Hosts the answering container fragment for a response session and forwards the hardware back key
 * to it as a bus event. launch refuses a null config and logs instead of starting. Otherwise the
 * config travels as a Serializable extra and is restored into mResponseContainerConfig for
 * onCreateFragment.
 */
package com.nd.ele.android.exp.wq.response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.wq.base.BaseWqSingleFragmentActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

public class WqResponseContainerActivity extends BaseWqSingleFragmentActivity<WqResponseContainerFragment> {
    private static final String RESPONSE_CONTAINER_CONFIG = "response_container_config";
    @Restore(RESPONSE_CONTAINER_CONFIG)
    private WqResponseContainerConfig mResponseContainerConfig;

    public static void launch(Context context, WqResponseContainerConfig responseContainerConfig) {
        if (responseContainerConfig == null) {
            ExpLog.e("WqResponseContainerActivity#launch()", "responseContainerConfig is null.");
            return;
        }
        Intent intent = new Intent(context, WqResponseContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESPONSE_CONTAINER_CONFIG, responseContainerConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected WqResponseContainerFragment onCreateFragment() {
        return WqResponseContainerFragment.newInstance(mResponseContainerConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and posted as ele.exp.core.ON_BACK_PRESS, so the container
        // fragment decides whether to submit the paper or finish. Other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
