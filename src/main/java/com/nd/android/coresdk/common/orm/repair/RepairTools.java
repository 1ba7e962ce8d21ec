/*
 * Rebuilds the default IM database by copying its data into a new file and swapping that file in.
 * startRepair calls copyDb on the default database name and, if that file is missing or empty, on
 * the file named by the current URI. copyDb opens the source, creates a temp database whose schema
 * comes from the service-loaded ICopyAction list through RepairSqlHelper, and runs each action's
 * copyData in its own transaction. It then deletes the source and renames the temp file to the
 * source path. copyData, getData, insertToDb and bindValues let actions copy a query's rows into
 * the temp database.
 */
package com.nd.android.coresdk.common.orm.repair;

import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.repair.repairAction.ICopyAction;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RepairTools {
    public static final String TAG = "DB_REPAIR";

    /**
     * Filled once when the class loads; RepairSqlHelper.onCreate reads the same list through
     * getActions, so each action's tables exist before its copyData runs.
     */
    private static final List<ICopyAction> mActions = new ArrayList<>();

    static {
        mActions.addAll(ServiceLoaderUtils.getFromServiceLoader(ICopyAction.class));
    }

    public static void startRepair() {
        final String oldDefaultDb = IMSDKGlobalVariable.getDefaultDbName();

        File dbFile = IMSDKGlobalVariable.getContext().getDatabasePath(oldDefaultDb);

        // copyDb returns false only when the file is missing or empty, so the URI-named fallback
        // is tried in just that case.
        if (!copyDb(oldDefaultDb, dbFile)) {
            LogProxy.w(TAG, "startRepair copyDb fail");
            final String userDbName = IMSDKGlobalVariable.getCurrentUri();
            dbFile = IMSDKGlobalVariable.getContext().getDatabasePath(userDbName);
            copyDb(userDbName, dbFile);
        }
    }

    /**
     * Returns false only when srcDbFile is missing or empty; every later path returns true,
     * including a failed open or a failed copy.
     */
    private static boolean copyDb(String name, File srcDbFile) {
        if (!srcDbFile.exists() || (srcDbFile.length() <= 0)) {
            return false;
        }

        SQLiteDatabase srcDb = null;
        try {
            srcDb = IMSDKGlobalVariable.getContext().openOrCreateDatabase(name, Context.MODE_PRIVATE,
                    null, new DatabaseErrorHandler() {
                        @Override
                        public void onCorruption(SQLiteDatabase db) {
                            LogProxy.d(TAG, "onCorruption: " + db);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, "copyDb openOrCreateDatabase srcdb error=" + e.getMessage());
        }

        String tempName = UUID.randomUUID().toString();
        File tempDbFile = IMSDKGlobalVariable.getContext().getDatabasePath(tempName);
        // The helper must find no file under tempName, so that getWritableDatabase runs onCreate
        // and builds a fresh schema.
        if (tempDbFile.exists()) {
            LogProxy.d(TAG, "startRepair: delete exist temp tempDbFile");
            tempDbFile.delete();
        }

        // If the source could not be opened, no temp file is made, and the steps below delete the
        // source with nothing renamed in its place.
        if (srcDb != null) {
            RepairSqlHelper helper = new RepairSqlHelper(IMSDKGlobalVariable.getContext(), tempName, null,
                    33);

            SQLiteDatabase tempDb;
            try {
                tempDb = helper.getWritableDatabase();
            } catch (SQLException e) {
                // The temp schema failed (RepairSqlHelper rethrows): the original file is kept.
                LogProxy.e(TAG, "copyDb create temp db error=" + e.getMessage());
                srcDb.close();
                tempDbFile.delete();
                return true;
            }

            long total = System.currentTimeMillis();
            try {
                for (ICopyAction action : mActions) {
                    // Each action gets its own transaction: if copyData returns false or throws,
                    // only that action's rows are rolled back and the next action still runs.
                    tempDb.beginTransaction();
                    long time = System.currentTimeMillis();
                    try {
                        if (action.copyData(srcDb, tempDb)) {
                            tempDb.setTransactionSuccessful();
                        }
                        LogProxy.d(TAG, action + " time used: " + (System.currentTimeMillis() - time));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogProxy.e(TAG, "copyDb action.copyData action=" + action.getClass().getSimpleName() + " error=" + e.getMessage());
                    } finally {
                        tempDb.endTransaction();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogProxy.e(TAG, "copyDb action.copyData error=" + e.getMessage());
            } finally {
                srcDb.close();
                tempDb.close();
            }

            long duration = System.currentTimeMillis() - total;
            LogProxy.d(TAG, "total time used: " + duration);
        }

        LogProxy.d(TAG, "startRepair: delete srcDb size=" + srcDbFile.length() +
                ",srcDbFile=" + srcDbFile.getAbsolutePath());
        // Only the main file is deleted, and the temp file takes over its path; the rename happens
        // only if the temp file was created.
        srcDbFile.delete();
        LogProxy.d(TAG, "startRepair: copy temp tempDbFile to srcDb tempsize=" + tempDbFile.length() +
                ",tempDbFile=" + tempDbFile.getAbsolutePath());
        if (tempDbFile.exists()) {
            tempDbFile.renameTo(srcDbFile);
        }

        return true;
    }

    /**
     * Package-private so that RepairSqlHelper sees the same actions in the same order.
     */
    static List<ICopyAction> getActions() {
        return mActions;
    }

    /**
     * Example: a select returning 3 columns with insertSql "msg" gives INSERT INTO msg
     * VALUES(?,?,?), and insertSql may also hold a column list. setCharAt turns the last comma
     * into the closing bracket. An empty result inserts nothing.
     */
    public static void copyData(SQLiteDatabase srcDb, SQLiteDatabase tempDb, String selectSql, String insertSql) {
        TableData data = getData(srcDb, selectSql);
        if (data != null) {
            LogProxy.d(TAG, selectSql + ":" + data.row);

            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO ").append(insertSql).append(" VALUES(");
            for (int i = 0; i < data.column; i++) {
                sql.append("?,");
            }
            sql.setCharAt(sql.length() - 1, ')');

            insertToDb(tempDb, sql.toString(), data.data, data.row, data.column);
        }
    }

    /**
     * Buffers the whole result in a row-major array where cell (r, c) sits at r*column+c; for
     * example, row 2, column 1 of a 3-column result is index 7. Returns null when there are no
     * rows, and the cursor is closed either way.
     */
    private static TableData getData(SQLiteDatabase db, String sql) {
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);

        TableData data = null;

        try {
            int row = cursor.getCount();
            if (row <= 0) {
                return null;
            }

            int column = cursor.getColumnCount();

            data = new TableData();
            data.row = row;
            data.column = column;
            data.data = new Object[row * column];

            // Windowed cursors expose each cell's stored type, so blobs, doubles, longs and nulls
            // keep their type; other cursors give every value as a string.
            if (cursor instanceof AbstractWindowedCursor) {
                AbstractWindowedCursor wc = (AbstractWindowedCursor) cursor;

                for (int rows = 0; wc.moveToNext(); rows++) {
                    for (int col = 0; col < column; col++) {

                        int index = rows * column + col;

                        if (wc.isBlob(col)) {
                            data.data[index] = wc.getBlob(col);
                        } else if (wc.isFloat(col)) {
                            data.data[index] = wc.getDouble(col);
                        } else if (wc.isLong(col)) {
                            data.data[index] = wc.getLong(col);
                        } else if (wc.isNull(col)) {
                            data.data[index] = null;
                        } else if (wc.isString(col)) {
                            data.data[index] = wc.getString(col);
                        } else {
                            data.data[index] = wc.getString(col);
                        }
                    }
                }
            } else {
                for (int rows = 0; cursor.moveToNext(); rows++) {
                    for (int col = 0; col < column; col++) {
                        data.data[rows * column + col] = cursor.getString(col);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return data;
    }

    private static void insertToDb(SQLiteDatabase db, String sql, Object[] data, int row, int column) {
        // Returns without inserting if either count is not positive or the array is shorter than
        // row*column.
        if ((data == null) || (column <= 0) || (row <= 0) || (data.length < row * column)) {
            return;
        }

        // One compiled statement is reused for every row. A row that breaks a constraint is logged
        // and skipped, while other SQL errors leave this method; clearBindings keeps one row's
        // values out of the next.
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (int i = 0; i < row; i++) {
                bindValues(statement, data, i, column);
                try {
                    statement.executeInsert();
                } catch (SQLiteConstraintException e) {
                    LogProxy.w(TAG, "insertToDb: " + statement.toString());
                    e.printStackTrace();
                }
                statement.clearBindings();
            }
        } finally {
            statement.close();
        }
    }

    /**
     * SQLite parameters are 1-based, hence i + 1. Double, Float and BigDecimal bind as doubles and
     * other numbers as longs, so the Long and Double values that getData stores keep their storage
     * class.
     */
    private static void bindValues(SQLiteStatement st, Object[] data, int row, int column) {
        for (int i = 0; i < column; i++) {
            Object obj = data[row * column + i];

            if (obj == null) {
                st.bindNull(i + 1);
            } else if (obj instanceof String) {
                st.bindString(i + 1, (String) obj);
            } else if (obj instanceof Number) {
                if (obj instanceof Double || obj instanceof Float || obj instanceof BigDecimal) {
                    st.bindDouble(i + 1, ((Number) obj).doubleValue());
                } else {
                    st.bindLong(i + 1, ((Number) obj).longValue());
                }
            } else if (obj instanceof byte[]) {
                st.bindBlob(i + 1, (byte[]) obj);
            } else {
                st.bindString(i + 1, obj.toString());
            }
        }
    }
}
