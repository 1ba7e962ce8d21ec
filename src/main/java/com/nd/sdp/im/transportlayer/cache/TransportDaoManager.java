/*
 * Process-wide holder of the one greenDAO session for the "transport-db" database, created once
 * with double-checked locking.
 */
package com.nd.sdp.im.transportlayer.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.im.transportlayer.cache.greenGen.DaoMaster;
import com.nd.sdp.im.transportlayer.cache.greenGen.DaoSession;

public class TransportDaoManager {
    private DaoSession mDaoSession;
    /**
     * Declared volatile so that a thread which sees a non-null value also sees the fully built
     * session.
     */
    private static volatile TransportDaoManager sInstance;
    private static final String sDB_NAME = "transport-db";

    public static TransportDaoManager getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }

        if (sInstance == null) {
            synchronized (TransportDaoManager.class) {
                if (sInstance == null) {
                    // Only the application context is kept, and the context passed in later calls
                    // is ignored.
                    sInstance = new TransportDaoManager(context.getApplicationContext());
                }
            }
        }

        return sInstance;
    }

    private TransportDaoManager(Context context) {
        // Opens the database, creating it if needed, on whichever thread first calls getInstance.
        // On a schema version change, DevOpenHelper drops and recreates the tables, which loses
        // cached packets.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, sDB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
