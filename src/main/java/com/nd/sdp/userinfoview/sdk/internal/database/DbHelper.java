/*
 * Opens the user-info-view.db SQLite file at schema version 6 through the application context, so
 * it keeps no reference to a shorter-lived context. onCreate builds no tables because DbHandler
 * creates each table when it is first used. On an upgrade, onUpgrade only calls
 * DbUtil.deleteUserInfoCacheData, with no schema migration here.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;

import javax.inject.Inject;

/**
 * 数据库Helper类
 */
final class DbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DbHelper";

    private static final String DB_NAME = "user-info-view.db";
    private static final int DB_VERSION = 6;

    @Inject
    DbHelper(@AppContext Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade start");
        DbUtil.deleteUserInfoCacheData(db);
        Log.d(TAG, "onUpgrade end");
    }
}
