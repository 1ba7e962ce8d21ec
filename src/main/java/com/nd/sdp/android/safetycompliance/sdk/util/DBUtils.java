/*
 * Logs and validates arguments before passing create, replace, query and delete operations on an
 * SQLiteDatabase to the instrumentation wrapper. Invalid input gives a sentinel result (false, -1
 * or null) without touching the database.
 */
package com.nd.sdp.android.safetycompliance.sdk.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.Arrays;
import java.util.Map;

public class DBUtils {

    private static final String TAG = "DBUtils";

    /**
     * Returns false for a null db, an empty table name or no fields, and also when execution
     * throws. Returns true once the statement has run.
     */
    public static boolean createTable(SQLiteDatabase db, String tableName, Map<String, String> fields) {
        LogHandler.w(TAG, "createTable, db=" + db + ",table=" + tableName + ",fields=" + fields);
        if (db == null || TextUtils.isEmpty(tableName) || fields == null || fields.isEmpty()){
            LogHandler.w(TAG, "createTable, db is null or fields is empty");
            return false;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(tableName);
        sql.append("(");
        // Each map entry becomes "name type". Names and types are inserted verbatim, and column
        // order follows the map's iteration order. For example, table t with {id: INTEGER PRIMARY
        // KEY, name: TEXT} gives "create table if not exists t(id INTEGER PRIMARY KEY,name
        // TEXT);".
        for (String key : fields.keySet()) {
            sql.append(key);
            sql.append(" ");
            sql.append(fields.get(key));
            sql.append(",");
        }
        // Removes the trailing comma left by the loop. At least one field is guaranteed by the
        // earlier check.
        sql.deleteCharAt(sql.length() - 1);
        sql.append(");");

        LogHandler.w(TAG, "createTable, sql=" + sql);
        try {
            PlutoSqliteInstrumentation.execSQL(db, sql.toString());
        }catch (Throwable e){
            e.printStackTrace();
            LogHandler.w(TAG, "createTable error, " + e);
            return false;
        }

        return true;
    }

    /**
     * Returns -1 for invalid arguments. Otherwise it returns what the instrumented replace
     * returns, with a null nullColumnHack.
     */
    public static long replace(SQLiteDatabase db, String table, ContentValues initialValues) {
        LogHandler.w(TAG, "replace, db=" + db + ",table=" + table + ",initialValues=" + initialValues);
        if (db == null || TextUtils.isEmpty(table) || initialValues == null){
            LogHandler.w(TAG, "replace, db is null or table is empty or initialValues is null");
            return -1;
        }

        return PlutoSqliteInstrumentation.replace(db, table, null, initialValues);
    }

    /**
     * Returns null when db or table is missing, so callers must null-check the cursor before use
     * and close it afterwards.
     */
    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String offset, String limit) {
        LogHandler.w(TAG, "query, db=" + db + ",table=" + table + ",columns=" + Arrays.toString(columns) + ",selection=" + selection + ",selectionArgs=" + Arrays.toString(selectionArgs) + ",orderBy=" + orderBy + ",offset=" + offset + ",limit=" + limit);
        if (db == null || TextUtils.isEmpty(table)){
            LogHandler.w(TAG, "query, db is null or table is empty");
            return null;
        }

        String limitSql = null;
        // The limit clause is built only when both values are non-empty. Offset "20" with limit
        // "10" gives "20,10", which skips 20 rows and returns 10. A limit without an offset is
        // dropped.
        if (!TextUtils.isEmpty(offset) && !TextUtils.isEmpty(limit)) {
            limitSql = offset + "," + limit;
        }
        return PlutoSqliteInstrumentation.query(db, table, columns, selection, selectionArgs, null, null, orderBy, limitSql);
    }

    /**
     * Calls db.delete directly, so a null whereClause removes every row. A result of -1 means
     * invalid arguments, not zero rows deleted.
     */
    public static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
        LogHandler.w(TAG, "delete, db=" + db + ",table=" + table + ",whereClause=" + whereClause + ",whereArgs=" + Arrays.toString(whereArgs));
        if (db == null || TextUtils.isEmpty(table)){
            LogHandler.w(TAG, "delete, db is null or table is empty");
            return -1;
        }

        return db.delete(table, whereClause, whereArgs);
    }

}
