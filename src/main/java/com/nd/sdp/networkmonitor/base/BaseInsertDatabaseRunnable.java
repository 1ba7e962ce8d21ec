package com.nd.sdp.networkmonitor.base;

import android.content.Context;

import com.nd.apm.MafLog;

/**
 * A database write run off the request path. A failing save is logged, never thrown into the
 * executor.
 */
public abstract class BaseInsertDatabaseRunnable implements Runnable {

    protected Context context;

    public BaseInsertDatabaseRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            doSave();
        } catch (Throwable t) {
            MafLog.error(t);
        }
    }

    protected abstract void doSave();
}
