package com.nd.smartcan.commons.util.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 数据库基本操作, 参数含义同 SQLiteDatabase 的同名方法
 */
public interface ISQLiteDb {

    long insert(String table, String nullColumnHack, ContentValues values);

    int delete(String table, String whereClause, String[] whereArgs);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                 String groupBy, String having, String orderBy);
}
