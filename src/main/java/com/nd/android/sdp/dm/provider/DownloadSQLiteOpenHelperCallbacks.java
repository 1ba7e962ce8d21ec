/*
 * Database lifecycle hooks for the downloads table. Create and open do nothing, and upgrade adds
 * the error columns.
 */
package com.nd.android.sdp.dm.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public  class DownloadSQLiteOpenHelperCallbacks {
    private static final String TAG = DownloadSQLiteOpenHelperCallbacks.class.getSimpleName();


    public void onPreCreate(Context context, SQLiteDatabase db) {
    }

    public void onPostCreate(Context context, SQLiteDatabase db) {
    }


    public void onOpen(Context context, SQLiteDatabase db) {
    }


    /**
     * Starting from version 1, error_code and then error_msg are added. Starting from version 2,
     * only error_msg is added. Any other old version adds nothing.
     */
    public void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        // cases fall through so every later migration step is applied too
        switch (oldVersion) {
            case 1: {
                PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE downloads ADD error_code INTEGER");
            }
            case 2: {
                PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE downloads ADD error_msg TEXT");
            }
        }
    }
}
