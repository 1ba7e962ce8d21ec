/*
 * Lazily opens one writable SQLite database and builds a greenDAO session over it, shared through
 * a process-wide instance. Callers get the session with getSession, which opens the database on
 * first use and later returns the same session.
 */
package com.nd.sdp.networkmonitor.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class GreenDaoManager {

    private final String DB_NAME = "networdk-monitor-db";

    private static GreenDaoManager mInstance;
    private DaoMaster.DevOpenHelper mHelper = null;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    public DaoSession getSession(Context context) throws Exception {
        checkDatabase(context);
        return mDaoSession;
    }

    public GreenDaoManager() {
    }

    /**
     * Synchronized so concurrent first calls build the helper, database and session once. A
     * non-null helper means setup already finished.
     */
    private synchronized void checkDatabase(Context context) throws
            Exception {

        if (mHelper != null) {
            return;
        }

        if (db != null) {
            return;

        }

        try {
            mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            if (mHelper == null) {
                throw new Exception(DB_NAME+" DaoMaster.DevOpenHelper is null");
            }

            db = mHelper.getWritableDatabase();

            if (mHelper == null) {
                throw new Exception(DB_NAME+" SQLiteDatabase is null");
            }

            mDaoMaster = new DaoMaster(db);
            mDaoSession = mDaoMaster.newSession();
            if (mDaoSession == null) {
                throw new Exception(DB_NAME+" DaoSession is null");
            }

        } catch (Exception e) {
            // Resetting every field lets the next call retry setup instead of returning early with
            // half-built state. The cause is not passed on to the caller.
            mHelper = null;
            db = null;
            mDaoMaster = null;
            mDaoSession = null;
            throw new Exception("checkDatabase occur error...");

        }

    }


}
