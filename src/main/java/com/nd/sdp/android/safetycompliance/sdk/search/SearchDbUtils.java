/*
 * Thin wrappers over SQLiteDatabase calls for the search module. Each one logs the call and its
 * arguments, then returns early if the database is null or the table name is empty. On that early
 * exit it returns a sentinel instead of throwing: false for createTable, -1 for insert, replace
 * and delete, null for query, and nothing for update. Table creation, insert, replace and update
 * go through PlutoSqliteInstrumentation, while query and delete call the database directly.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.Arrays;
import java.util.Map;

/*package*/ class SearchDbUtils {
    private static final String TAG = "DBUtils";

    public static boolean createTable(SQLiteDatabase db, String table, Map<String, String> fields) {
        LogHandler.w(TAG, "createTable, db=" + db + ",table=" + table + ",fields=" + fields);
        if (db == null || TextUtils.isEmpty(table) || fields == null || fields.isEmpty()) {
            LogHandler.w(TAG, "createTable, db is null or fields is empty");
            return false;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(table);
        sql.append("(");
        // Each map entry becomes "name type," in the map's iteration order, so column order
        // follows the map; with a LinkedHashMap of {id: "integer primary key", title: "text"} and
        // table t this gives "create table if not exists t(id integer primary key,title text);".
        for (String key : fields.keySet()) {
            sql.append(key);
            sql.append(" ");
            sql.append(fields.get(key));
            sql.append(",");
        }
        // Removes the trailing comma left by the loop; the earlier non-empty check guarantees
        // there is one to remove.
        sql.deleteCharAt(sql.length() - 1);
        sql.append(");");
        LogHandler.w(TAG, "createTable, sql=" + sql);
        boolean result;
        // Any Throwable from execution is caught and reported as false. Because of "if not
        // exists", an existing table counts as success and its columns stay unchanged.
        try {
            result = true;
            PlutoSqliteInstrumentation.execSQL(db, sql.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "createTable error, " + e);
            result = false;
        }

        return result;
    }

    public static long insert(SQLiteDatabase db, String table, ContentValues initialValues) {
        LogHandler.w(TAG, "insert, db=" + db + ",table=" + table + ",initialValues=" + initialValues);
        if (db == null || TextUtils.isEmpty(table) || initialValues == null) {
            LogHandler.w(TAG, "insert, db is null or table is empty or initialValues is null");
            return -1;
        }

        return PlutoSqliteInstrumentation.insert(db, table, null, initialValues);
    }

    public static long replace(SQLiteDatabase db, String table, ContentValues initialValues) {
        LogHandler.w(TAG, "replace, db=" + db + ",table=" + table + ",initialValues=" + initialValues);
        if (db == null || TextUtils.isEmpty(table) || initialValues == null) {
            LogHandler.w(TAG, "replace, db is null or table is empty or initialValues is null");
            return -1;
        }

        // Unlike insert, replace overwrites an existing row that conflicts on a unique key instead
        // of failing.
        return PlutoSqliteInstrumentation.replace(db, table, null, initialValues);
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns,
                               String selection, String[] selectionArgs,
                               String groupBy, String orderBy,
                               String offset, String limit) {
        LogHandler.w(TAG, "query"
                + ", db=" + db
                + ",table=" + table
                + ",columns=" + Arrays.toString(columns)
                + ",selection=" + selection
                + ",selectionArgs=" + Arrays.toString(selectionArgs)
                + ",orderBy=" + orderBy
                + ",offset=" + offset
                + ",limit=" + limit);
        if (db == null || TextUtils.isEmpty(table)) {
            LogHandler.w(TAG, "query, db is null or table is empty");
            return null;
        }

        String sLimit = null;
        // Offset and limit are used only as a pair, joined in SQLite's "offset,count" form: offset
        // "20" and limit "10" give "20,10", which skips 20 rows and returns the next 10. If either
        // one is empty, no limit is applied at all.
        if (!TextUtils.isEmpty(offset) && !TextUtils.isEmpty(limit)) {
            sLimit = offset + "," + limit;
        }

        // The null argument is the HAVING clause. The returned cursor belongs to the caller, who
        // must close it.
        return db.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, sLimit);
    }

    public static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
        LogHandler.w(TAG, "delete"
                + ", db=" + db
                + ",table=" + table
                + ",whereClause=" + whereClause
                + ",whereArgs=" + Arrays.toString(whereArgs));
        if (db == null || TextUtils.isEmpty(table)) {
            LogHandler.w(TAG, "delete, db is null or table is empty");
            return -1;
        }
        // Returns the number of rows removed; a null whereClause removes every row in the table.
        return db.delete(table, whereClause, whereArgs);
    }

    public static void update(SQLiteDatabase db, String table,
                              ContentValues contentValues,
                              String whereClause, String[] whereArgs) {
        LogHandler.w(TAG, "update, "
                + "db=" + db
                + ",table=" + table
                + ",contentValues=" + contentValues
                + ",whereClause=" + whereClause
                + ",whereArgs=" + Arrays.toString(whereArgs));
        // Nothing is returned in either case, so callers cannot tell whether this check skipped
        // the update.
        if (db == null || TextUtils.isEmpty(table) || contentValues == null) {
            LogHandler.w(TAG, "update, db is null or table is empty or contentValues is empty");
            return;
        }
        PlutoSqliteInstrumentation.update(db, table, contentValues, whereClause, whereArgs);
    }
}
