/*
 * Throttles foreground syncs to one per 1000 * 60 * 10 = 600000 ms, that is 10 minutes.
 */
package com.nd.apm.lifecycle.strategy;

import android.content.Context;

/**
 * @Brief 进入前台同步策略
 */

public class ForegroundSyncStrategy extends ActivityStrategy {

    public ForegroundSyncStrategy(Context context) {
        super(context);
    }

    @Override
    protected long distance() {
        return 1000 * 60 * 10;
    }
}
