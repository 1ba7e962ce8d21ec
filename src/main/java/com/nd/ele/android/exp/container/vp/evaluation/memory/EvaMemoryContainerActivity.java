/*
 * Activity hosting one EvaMemoryContainerFragment for recall-type questions. The static launch
 * method packs an EvaMemoryContainerConfig into the intent extras under container_config, the key
 * of the @Restore field, and onCreateFragment passes that config to the fragment. The back key is
 * consumed here and rebroadcast on the event bus, so the fragment decides whether to submit or
 * close.
 */
package com.nd.ele.android.exp.container.vp.evaluation.memory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseSingleActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

/**
 * 回忆型题容器
 */

public class EvaMemoryContainerActivity extends ContainerBaseSingleActivity<EvaMemoryContainerFragment> {

    private static final String CONTAINER_CONFIG = "container_config";

    @Restore(CONTAINER_CONFIG)
    private EvaMemoryContainerConfig mContainerConfig;

    public static void launch(Context mContext, EvaMemoryContainerConfig config) {
        // A null config only logs an error and starts nothing; the caller gets no other signal.
        if (config == null) {
            ExpLog.e("EvaMemoryContainerActivity#launch()", "responseContainerConfig is null.");
            return;
        }
        Intent intent = new Intent(mContext, EvaMemoryContainerActivity.class);
        final Bundle bundle = new Bundle();
        // The config travels as a Serializable, so everything it holds must be serializable too.
        bundle.putSerializable(CONTAINER_CONFIG, config);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * Does nothing; setup happens in the hosted fragment.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected EvaMemoryContainerFragment onCreateFragment() {
        return EvaMemoryContainerFragment.newInstance(mContainerConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截物理返回键，通知Fragment处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key so the activity does not close itself; the
            // fragment's ON_BACK_PRESS handler chooses between submitting and finishing.
            EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
