/*
 * SQLite open helper for the selection history database. Creation and upgrade leave the schema
 * untouched; tables come from `DbManager.createDao`, which creates them if they are missing. A
 * version change therefore keeps existing tables as they are.
 */
package com.nd.sdp.nduc.selector.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

public class DbHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DbHelper.class.getSimpleName();

    public DbHelper(Context context, String dbName, int version) {
        // A null cursor factory means the default cursors are used.
        super(context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // 不建表
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        // 不处理
    }

    @Override
    public void close() {
        super.close();
    }
}
