/*
 * Single shared app helper that keeps the context passed to onInitialize and initializes
 * ServerTimeUtils with it in afterCreate.
 */
package com.nd.hy.android.ele.evaluation;

import android.content.Context;

import com.nd.hy.android.commons.time.ServerTimeUtils;
import com.nd.hy.android.hermes.frame.HermesAppHelper;

/**
 * 应用基础
 */

public class EvaluationAppHelper extends HermesAppHelper {

    public static final EvaluationAppHelper INSTANCE = new EvaluationAppHelper();
    /**
     * Kept here because afterCreate receives no context of its own.
     */
    private Context context;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        this.context = context;
    }

    @Override
    protected void afterCreate() {
        ServerTimeUtils.init(context);
    }

    @Override
    protected void onDestroy() {

    }
}
