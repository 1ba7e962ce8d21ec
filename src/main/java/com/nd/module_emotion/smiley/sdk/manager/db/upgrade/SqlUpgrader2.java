/*
 * Database step for schema version 2 that creates the collected emotion table. Failures are logged
 * and swallowed, so the caller never sees them.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.db.tables.CollectedEmotionTable;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class SqlUpgrader2 extends Upgrader {

    public SqlUpgrader2() {
        super(2);
    }

    @Override
    public void upgrade(Context mContext, SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Log.i("SqlUpgrader2", "upgrade from " + oldVersion + " to " + newVersion + " begin !!");
            // CREATE TABLE IF NOT EXISTS makes this step harmless when the table already exists,
            // for example after a fresh install that built it directly.
            PlutoSqliteInstrumentation.execSQL(db, CollectedEmotionTable.SQL_CREATE_TABLE);
            Log.i("SqlUpgrader2", "upgrade from " + oldVersion + " to " + newVersion + " end !!");
        }catch (Exception e){
            Log.e("SqlUpgrader2", "upgrade from " + oldVersion + " to " + newVersion + " error !!", e);
        }
    }
}
