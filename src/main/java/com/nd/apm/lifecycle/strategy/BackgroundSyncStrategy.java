/*
 * Throttles background syncs to one per 1000 * 60 * 15 = 900000 ms, that is 15 minutes.
 */
package com.nd.apm.lifecycle.strategy;

import android.content.Context;

/**
 * @Brief 进入后台同步策略
 */

public class BackgroundSyncStrategy extends ActivityStrategy {

    public BackgroundSyncStrategy(Context context) {
        super(context);
    }

    @Override
    protected long distance() {
        return 1000 * 60 * 15;
    }

}
