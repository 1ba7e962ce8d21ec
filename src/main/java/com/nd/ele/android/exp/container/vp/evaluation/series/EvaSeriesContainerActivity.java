/*
 * Opens a screen that holds a single EvaSeriesContainerFragment and hands it the series
 * configuration. launch() puts the config into the intent extras under CONTAINER_CONFIG, and
 * @Restore reads it back into mContainerConfig. The back key is turned into a bus event so that
 * the fragment decides what happens next.
 */
package com.nd.ele.android.exp.container.vp.evaluation.series;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseSingleActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

/**
 * 【sts】通用响应器容器
 */
public class EvaSeriesContainerActivity extends ContainerBaseSingleActivity<EvaSeriesContainerFragment> {

    private static final String CONTAINER_CONFIG = "container_config";
    @Restore(CONTAINER_CONFIG)
    private EvaSeriesContainerConfig mContainerConfig;

    public static void launch(Context context,
                              EvaSeriesContainerConfig responseContainerConfig) {
        // A null config means no activity is started; the failure is only logged.
        if (responseContainerConfig == null) {
            ExpLog.e("EvaMemoryContainerActivity#launch()", "responseContainerConfig is null.");
            return;
        }
        Intent intent = new Intent(context, EvaSeriesContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTAINER_CONFIG, responseContainerConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected EvaSeriesContainerFragment onCreateFragment() {
        // Passes the config restored from the CONTAINER_CONFIG extra into the fragment's
        // arguments.
        return EvaSeriesContainerFragment.newInstance(mContainerConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close itself. The
        // fragment's ON_BACK_PRESS handler either submits or finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
