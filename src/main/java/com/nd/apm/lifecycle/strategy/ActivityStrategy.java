/*
 * Base throttle: check returns true at most once per distance() milliseconds and records the time
 * of each true result. Because lastMillis starts at 0, the first check always passes.
 */
package com.nd.apm.lifecycle.strategy;

import android.content.Context;

public abstract class ActivityStrategy {

    protected Context context;
    protected long lastMillis;

    public ActivityStrategy(Context context) {
        this.context = context;
        this.lastMillis = 0;
    }

    public boolean check() {
        if (System.currentTimeMillis() - lastMillis > distance()) {
            recordLastMillis();
            return true;
        } else {
            return false;
        }
    }

    protected void recordLastMillis() {
        this.lastMillis = System.currentTimeMillis();
    }

    protected abstract long distance();

}
