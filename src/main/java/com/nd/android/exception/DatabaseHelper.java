/*
 * Owns the SQLite database that queues exception reports in a single table and exposes it as a
 * process-wide singleton. instance builds the helper once, passing the context through
 * ContextProvider.adapter so direct-boot mode picks the storage area. The constructor opens the
 * database at once to turn on write-ahead logging. getCount and hasFatal run count(*) queries and
 * fall back to 0 or false when the query or the cursor read fails. onDestroy closes and clears the
 * singleton, so the next instance call builds a new helper.
 */
package com.nd.android.exception;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 数据库操作帮助类
 */

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    private static volatile DatabaseHelper databaseHelper = null;

    private static final String DATABASE_NAME = "db_report_exception";

    private static final int DATABASE_VERSION = 1;

    /**
     * level, logger and message are NOT NULL, so an insert without any of them fails; extras is
     * stored as a blob.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS table_report_exception ( _id integer " +
        "primary key autoincrement, trace_id text, error_code text, error_stack text, extras blob, level text not null," +
        " logger text not null, message text not null, timestamp integer);";

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        try {
            // Opening here runs onCreate on first use, and WAL lets reads proceed alongside a
            // write; open failures are only logged, so later getReadableDatabase calls try the
            // open again.
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (writableDatabase != null) writableDatabase.enableWriteAheadLogging();
        } catch (SQLiteException e) {
            Logger.e(TAG, "connot open a writableDatabase " + e.getMessage());
        } catch (IllegalStateException e) {
            Logger.e(TAG, "the database is not open " + e.getMessage());
        }
    }

    public static synchronized DatabaseHelper instance(Context context) {
        if (databaseHelper == null) {
            // The storage area is chosen only on the first call, so changing direct-boot mode
            // afterwards does not affect this helper.
            context = ContextProvider.adapter(context);
            databaseHelper = new DatabaseHelper(context);
        }
        return databaseHelper;
    }

    public void onDestroy() {
        // Requires instance to have been called since the last onDestroy, because it reads the
        // static field directly.
        DatabaseHelper.databaseHelper.close();
        DatabaseHelper.databaseHelper = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // 表已存在时不会重复创建
            PlutoSqliteInstrumentation.execSQL(db, DATABASE_CREATE);
        } catch (SQLException e) {
            Logger.w(TAG, "onCreate " + e.getMessage());
        }
    }

    /**
     * With DATABASE_VERSION at 1 nothing is migrated; raising the version would call this empty
     * method and leave the existing schema as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 获取数据库表中的记录总条数
     *
     * @return 记录总条数
     */
    public long getCount() {
        Cursor cursor = null;
        long count = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            cursor = PlutoSqliteInstrumentation.query(database, "table_report_exception", new String[]{"count(*)"},
                null, null, null, null, null);
        } catch (SQLiteFullException e) {
            Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + e.getMessage());
        } catch (Exception e) {
            Logger.w(TAG, "其他错误， Exception : " + e.getMessage());
        }
        // The cursor is null when the query threw, so count stays 0; the finally block closes the
        // cursor whatever the read does.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    count = cursor.getLong(0);
                    Logger.i(TAG, "count = " + count);
                }
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            } finally {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return count;
    }


    /**
     * 是否有致命(Fatal)的exception
     */
    public static boolean hasFatal(Context context) {
        Cursor cursor = null;
        long count = 0;
        // Because this method is static, it goes through the singleton, which is created here if
        // it does not exist yet.
        SQLiteDatabase database = DatabaseHelper.instance(context).getReadableDatabase();
        try {
            cursor = PlutoSqliteInstrumentation.query(database,
                "table_report_exception",
                new String[]{"count(*)"},
                "level = ?",
                new String[]{ExcLevel.FATAL.toString().trim()},
                null,
                null,
                null,
                null);
        } catch (SQLiteFullException e) {
            Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + e.getMessage());
        } catch (Exception e) {
            Logger.w(TAG, "hasFatal 其他异常：" + e.getMessage());
        }
        boolean hasFatal = false;
        if (cursor != null) {
            try {
                // 有fatal记录时才上报
                if (cursor.moveToFirst()) {
                    count = cursor.getLong(0);
                    // Rows whose level equals the trimmed FATAL string are counted, so a count of
                    // 3 gives true, while 0 or a failed query gives false.
                    if (count > 0) {
                        Logger.i(TAG, "距离上次上报时间超过1小时，并且有致命错误，应该上传");
                        hasFatal = true;
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            } finally {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return hasFatal;
    }

}
