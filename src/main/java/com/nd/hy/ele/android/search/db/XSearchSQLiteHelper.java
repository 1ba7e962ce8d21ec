package com.nd.hy.ele.android.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 静态搜索数据库: one table of the static search data (t_search_table, a row per resource and language, the
 * columns XSearchDbUtils writes and reads)
 */
public class XSearchSQLiteHelper extends SQLiteOpenHelper {

    public XSearchSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_search_table(unit_id TEXT, resource_type TEXT, title TEXT, cover_url TEXT,"
                + " user_count INTEGER, extra_period TEXT, extra_remark TEXT, mobile_url TEXT, fts_content TEXT,"
                + " description TEXT, unit_count TEXT, group_code TEXT, group_type_title TEXT, group_sort_number TEXT,"
                + " language TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // the data is a cache of the static search urls: dropped and fetched again
        db.execSQL("DROP TABLE IF EXISTS t_search_table");
        onCreate(db);
    }
}
