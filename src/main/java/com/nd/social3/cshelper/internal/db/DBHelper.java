/*
 * Opens cs_helper.db at DATABASE_VERSION using the application context from AppFactory. No tables
 * are made in onCreate; they are created on demand before each access. A version change only drops
 * the two tables, so they are later recreated empty.
 */
package com.nd.social3.cshelper.internal.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social3.cshelper.internal.CSHelperManager;

class DBHelper extends SQLiteOpenHelper {

    DBHelper() {
        super(AppFactory.instance().getIApfApplication().getApplicationContext(),
            DBConstant.DB_NAME, null, DBConstant.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            String dropSqlSession = "DROP TABLE IF EXISTS `"
                    + String.format(DBConstant.SESSION_TABLE_NAME,CSHelperManager.instance().getCurrentUid()) + "`";
            PlutoSqliteInstrumentation.execSQL(db, dropSqlSession);
            String dropSqlToken = "DROP TABLE IF EXISTS `"
                    + String.format(DBConstant.TOKEN_TABLE_NAME,CSHelperManager.instance().getCurrentUid()) + "`";
            PlutoSqliteInstrumentation.execSQL(db, dropSqlToken);
        }
    }
}
