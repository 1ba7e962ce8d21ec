package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): told when a FlowSQLiteOpenHelper
 * opens, creates or upgrades its database.
 */
public interface DatabaseHelperListener {

    void onOpen(SQLiteDatabase database);

    void onCreate(SQLiteDatabase database);

    void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
