package com.nd.sdp.loadercostmonitor.database;

import android.content.Context;

/**
 * The load-cost monitor's database of uploaded benchmarks, opened on first use.
 */
public enum AppDatabase {
    instance;

    private static final String DB_NAME = "loader-cost-monitor-db";

    private DaoSession mSession;

    public synchronized DaoSession getSession(Context context) {
        if (mSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            mSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mSession;
    }
}
