/*
 * Keeps business-context entries in one SQLite table keyed by the pair (id, key), each with a
 * string value and an integer flag. Every public operation gets the shared database through
 * getSQLiteDataBase, runs one statement through PlutoSqliteInstrumentation and calls
 * closeSQLiteDatabase in a finally block. Exceptions are logged and turned into a neutral result:
 * false, null or the DEFAULT flag. mOpenCounter only tracks usage, and the database is closed by
 * close(). getBizContext hands out a BizContext bound to this storage, which the context can use
 * for its reads and writes.
 */
package com.nd.smartcan.commons.util.dataRelay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

public class DbBizContextStorage implements IBizContextStorage {

    private static final String TAG = DbBizContextStorage.class.getSimpleName();

    private static final String ID = "_id";
    private static final String KEY = "_key";
    private static final String VALUE = "_value";
    private static final String FLAG = "_flag";
    private static final String BIZCONTEXT_TABLE = "maf_bizcontext_table";

    private final DbHelper mDbHelper;

    /**
     * Shared by all methods and reassigned on every call. It stays set between calls because the
     * counter decrement never clears it.
     */
    private SQLiteDatabase db;

    private Semaphore semaphoreTransaction = new Semaphore(1);

    /**
     * Counts calls to getSQLiteDataBase minus calls to closeSQLiteDatabase. Each public method
     * pairs the two through try/finally.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    public DbBizContextStorage(Context context) {
        this.mDbHelper = new DbHelper(context);
    }

    @Override
    public boolean insert(String id, String key, String value, int flag) {
        boolean result;
        try {
            db = getSQLiteDataBase();
            ContentValues cv = new ContentValues();
            cv.put(ID, id);
            cv.put(KEY, key);
            cv.put(VALUE, value);
            cv.put(FLAG, flag);
            // (id, key) is the primary key, so CONFLICT_REPLACE turns inserting an existing pair
            // into a replacement of its value and flag.
            PlutoSqliteInstrumentation.insertWithOnConflict(db, BIZCONTEXT_TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            result = true;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            result = false;
        } finally {
            closeSQLiteDatabase();
        }
        return result;
    }

    @Override
    public boolean updateFlag(String id, String key, int flag) {
        boolean result;
        try {
            db = getSQLiteDataBase();
            ContentValues cv = new ContentValues();
            cv.put(FLAG, flag);
            // Returns true even when no row matched, because the affected-row count is ignored.
            PlutoSqliteInstrumentation.update(db, BIZCONTEXT_TABLE, cv, ID + "=? and " + KEY + "=?", new String[]{id, key});
            result = true;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            result = false;
        } finally {
            closeSQLiteDatabase();
        }
        return result;
    }

    @Override
    public boolean delete(String id, String key) {
        boolean result;
        try {
            db = getSQLiteDataBase();
            // As with updateFlag, true means the statement ran, not that a row was removed.
            PlutoSqliteInstrumentation.delete(db, BIZCONTEXT_TABLE, ID + "=? and " + KEY + "=?", new String[]{id, key});
            result = true;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            result = false;
        } finally {
            closeSQLiteDatabase();
        }
        return result;
    }

    @Override
    public String getValue(String id, String key) {
        String value = null;
        Cursor cursor = null;
        try {
            db = getSQLiteDataBase();
            String sql = "select " + VALUE + " from " + BIZCONTEXT_TABLE + " WHERE " + ID + "=" + "?" + " and " + KEY + "=" + "?";
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[]{id, key});
            if (null != cursor) {
                // The return value of moveToFirst is not checked. With no matching row, getString
                // throws, and the catch leaves value as null.
                cursor.moveToFirst();
                value = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());

        } finally {
            if (null != cursor) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }

            closeSQLiteDatabase();
        }
        return value;

    }

    @Override
    public Map<String, String> getValue(String id, int flag) {
        Map<String,String> bizValueMap;
        Cursor cursor = null;
        try {
            db = getSQLiteDataBase();
            // Reads every row for the id and filters by flag in Java rather than in SQL.
            String sql = "select " + FLAG + "," + KEY + "," + VALUE + " from " + BIZCONTEXT_TABLE + " WHERE " + ID + "=" + "?";
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[]{id});
            if (null != cursor && cursor.getCount() > 0) {
                bizValueMap = new HashMap<>();
                while (cursor.moveToNext()) {
                    // A row is kept only when BizUtils.getAndFlag(rowFlag, flag) is true. Its key
                    // maps to its value in the result.
                    boolean state = BizUtils.getAndFlag(cursor.getInt(0), flag);
                    if(state) {
                        bizValueMap.put(cursor.getString(1), cursor.getString(2));
                    }
                }
                // An empty result becomes null, so callers get null both when the id has no rows
                // and when no row passes the flag test.
                return bizValueMap.isEmpty()?null:bizValueMap;
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());

        } finally {
            if (null != cursor) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }

            closeSQLiteDatabase();
        }
        return null;
    }

    @Override
    public int getFlag(String id, String key) {
        int flag;
        Cursor cursor = null;
        try {
            db = getSQLiteDataBase();
            String sql = "select " + FLAG + " from " + BIZCONTEXT_TABLE + " WHERE " + ID + "=" + "?" + " and " + KEY + "=" + "?";
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[]{id, key});
            if (null != cursor) {
                // moveToFirst is false when the pair is absent, which falls through to the default
                // flag below.
                if (cursor.moveToFirst()) {
                    flag = cursor.getInt(0);
                    return flag;
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());

        } finally {
            if (null != cursor) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }

            closeSQLiteDatabase();
        }
        // Returned both for a missing (id, key) and after an exception, so callers cannot tell
        // these cases from a stored DEFAULT flag.
        return BizConstant.BizFlag.DEFAULT.getFlagValue();
    }

    @Override
    public IBizContext getBizContext(String id) {
        Cursor cursor = null;
        try {
            db = getSQLiteDataBase();
            // Counts rows for the id. A BizContext is created only when the count is above zero;
            // otherwise the method returns null.
            String sql = "select count(*) from " + BIZCONTEXT_TABLE + " WHERE " + ID + "=" + "?";
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[]{id});
            if (null != cursor) {
                if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                    return new BizContext(this, id);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());

        } finally {
            if (null != cursor) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }

            closeSQLiteDatabase();
        }
        return null;
    }

    @Override
    public void close() {
        // SQLiteOpenHelper.close closes the database it opened. Later calls reopen it through
        // getWritableDatabase.
        this.mDbHelper.close();
    }

    private SQLiteDatabase getSQLiteDataBase() {
        // When the counter goes from 0 to 1, the database is fetched from the helper, which reuses
        // an already open instance.
        if (mOpenCounter.incrementAndGet() == 1) {
            //Opening new database
            db = mDbHelper.getWritableDatabase();
        }
        // Covers calls made while the counter is already above 1 but db has not been set yet.
        if (null == db) {
            db = mDbHelper.getWritableDatabase();
        }
        return db;
    }

    // Only lowers the usage count; the database itself stays open
    private void closeSQLiteDatabase() {
        mOpenCounter.decrementAndGet();
    }

    /**
     * Creates and upgrades the single table used by the outer class.
     */
    private class DbHelper extends SQLiteOpenHelper {

        private static final String DB_NAME = "maf_bizcontext.db";
        private static final int DB_VERSION = 1;

        public DbHelper(Context context) {
            // The database file is placed in the context returned by
            // BootStorageUtil.getStorageContext for the application context.
            super(BootStorageUtil.getStorageContext(context.getApplicationContext()), DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key is what makes insert replace rather than duplicate a pair.
            String createTableSql = "create table " + BIZCONTEXT_TABLE + "(" + ID + " varchar,"
                    + KEY + " varchar," + VALUE + " varchar," + FLAG + " integer ," + "PRIMARY KEY(" + ID + ","
                    + KEY + ")" + ")";
            PlutoSqliteInstrumentation.execSQL(db, createTableSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table and recreates it empty, discarding every stored entry.
            PlutoSqliteInstrumentation.execSQL(db, "drop table " + BIZCONTEXT_TABLE);
            onCreate(db);
        }
    }
}
