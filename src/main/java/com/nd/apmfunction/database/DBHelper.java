package com.nd.apmfunction.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Test database of the database monitor page: one "student" table.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "apm_function_test.db";
    private static final int DB_VERSION = 1;

    public static final String[] TABLE_COLUMNS = {"id", "name", "gender", "number", "score"};

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE student (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, gender INTEGER,"
                + " number TEXT, score INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS student");
        onCreate(db);
    }
}
