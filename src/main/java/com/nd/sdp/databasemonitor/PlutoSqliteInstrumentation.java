/*
 * Wrappers for SQLiteDatabase query, insert, replace, delete, update and execSQL calls that time
 * each call and track open cursors. Each wrapper builds a label from the operation name and
 * database path, hands it to a new DatabaseTrace and runs the real call. It then passes a captured
 * stack to DatabaseTrace.end, which flags slow or main-thread work. Cursor-returning wrappers also
 * register the cursor with CursorTrace under its hashCode, and cursorClose removes that entry
 * before closing. The OrThrow and execSQL wrappers also send a caught exception through
 * DatabaseTrace.error and rethrow it unchanged.
 */
package com.nd.sdp.databasemonitor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.CancellationSignal;

import com.nd.sdp.databasemonitor.cursor.CursorTrace;

public class PlutoSqliteInstrumentation {
    /**
     * Mirrors the query overload with a distinct flag and a limit. The label is built before
     * start, so string building is not counted and the measured span covers only the database
     * call.
     */
    public static Cursor query(SQLiteDatabase database, boolean distinct, String table,
                               String[] columns, String selection, String[] selectionArgs, String groupBy,
                               String having, String orderBy, String limit) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("query", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.query(distinct, table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit);
        // This throwable is created after the call returns and is not thrown here. It only carries
        // the current stack, so a slow or main-thread report points at the caller.
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        // The cursor is recorded by its hashCode together with the database path and the current
        // stack. cursorClose later passes the same hashCode to CursorTrace.close to pair with this
        // entry.
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * Same flow as the overload above, with the CancellationSignal passed through. If the database
     * call throws, end is skipped and the exception reaches the caller directly.
     */
    public static Cursor query(SQLiteDatabase database, boolean distinct, String table,
                               String[] columns, String selection, String[] selectionArgs, String groupBy,
                               String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("query", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.query(distinct, table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit, cancellationSignal);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * Query without distinct or limit, traced and registered like the other query overloads under
     * the label query-database = <path>.
     */
    public static Cursor query(SQLiteDatabase database, String table, String[] columns,
                               String selection, String[] selectionArgs, String groupBy, String having,
                               String orderBy) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("query", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.query(table, columns,
                selection, selectionArgs, groupBy, having, orderBy);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * Adds the limit to the overload above. The label leaves out the table, selection and limit,
     * so every query overload on one database produces the same label.
     */
    public static Cursor query(SQLiteDatabase database, String table, String[] columns,
                               String selection, String[] selectionArgs, String groupBy, String having,
                               String orderBy, String limit) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("query", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.query(table, columns,
                selection, selectionArgs, groupBy, having, orderBy, limit);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * Lets a CursorFactory build the cursor. Whatever cursor comes back is the one registered with
     * CursorTrace and returned, so a custom cursor class is tracked as well.
     */
    public static Cursor queryWithFactory(SQLiteDatabase database,
                                          SQLiteDatabase.CursorFactory cursorFactory, boolean distinct,
                                          String table, String[] columns, String selection,
                                          String[] selectionArgs, String groupBy, String having,
                                          String orderBy, String limit) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("queryWithFactory", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.queryWithFactory(cursorFactory, distinct, table, columns,
                selection, selectionArgs, groupBy, having, orderBy, limit);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * Cancellable form of queryWithFactory, otherwise identical to the overload above, including
     * its label.
     */
    public static Cursor queryWithFactory(SQLiteDatabase database,
                                          SQLiteDatabase.CursorFactory cursorFactory, boolean distinct,
                                          String table, String[] columns, String selection,
                                          String[] selectionArgs, String groupBy, String having,
                                          String orderBy, String limit, CancellationSignal cancellationSignal) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("queryWithFactory", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.queryWithFactory(cursorFactory, distinct, table, columns,
                selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * The SQL text is not put into the label, so a report names only rawQuery and the database
     * path, not the statement.
     */
    public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("rawQuery", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * Cancellable rawQuery with the same label and cursor registration as the plain form.
     */
    public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs,
                                  CancellationSignal cancellationSignal) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("rawQuery", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.rawQuery(sql, selectionArgs, cancellationSignal);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }


    /**
     * Passes editTable through to the database. Timing and cursor tracking match the other cursor
     * wrappers.
     */
    public static Cursor rawQueryWithFactory(SQLiteDatabase database,
                                             SQLiteDatabase.CursorFactory cursorFactory, String sql,
                                             String[] selectionArgs, String editTable) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("rawQueryWithFactory", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * Cancellable form of rawQueryWithFactory.
     */
    public static Cursor rawQueryWithFactory(SQLiteDatabase database,
                                             SQLiteDatabase.CursorFactory cursorFactory, String sql,
                                             String[] selectionArgs, String editTable, CancellationSignal cancellationSignal) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("rawQueryWithFactory", database).toString();
        databaseTrace.start(defaultSB);
        Cursor cursor = database.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        CursorTrace.open(cursor.hashCode(), database.getPath(), Thread.currentThread().getStackTrace());
        return cursor;
    }

    /**
     * Returns the database's result unchanged: the new row id, or -1 on error as
     * SQLiteDatabase.insert defines. No cursor is involved, so CursorTrace is not touched.
     */
    public static long insert(SQLiteDatabase database,
                              String table, String nullColumnHack, ContentValues values) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("insert", database).toString();
        databaseTrace.start(defaultSB);
        long value = database.insert(table, nullColumnHack, values);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        return value;
    }

    /**
     * Unlike insert, start runs inside the try. An SQLException from insertOrThrow reaches error,
     * which queues an exception report at level 1, and is then rethrown to the caller unchanged.
     */
    public static long insertOrThrow(SQLiteDatabase database,
                                     String table, String nullColumnHack, ContentValues values) throws SQLException {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("insertOrThrow", database).toString();
        try {
            databaseTrace.start(defaultSB);
            long value = database.insertOrThrow(table, nullColumnHack, values);
            databaseTrace.end(getCurrentThrowable());
            return value;
        }catch (SQLException e){
            databaseTrace.error(e);
            throw e;
        }
    }

    /**
     * Forwards conflictAlgorithm as given and returns the result of
     * SQLiteDatabase.insertWithOnConflict.
     */
    public static long insertWithOnConflict(
            SQLiteDatabase database, String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("insertWithOnConflict", database).toString();
        databaseTrace.start(defaultSB);
        long value = database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        return value;
    }

    /**
     * Inserts or replaces a row and returns its id, traced like insert.
     */
    public static long replace(SQLiteDatabase database, String table, String nullColumnHack, ContentValues initialValues) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("replace", database).toString();
        databaseTrace.start(defaultSB);
        long value = database.replace(table, nullColumnHack, initialValues);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        return value;
    }

    /**
     * An SQLException from replaceOrThrow skips end, goes to error and is rethrown unchanged. The
     * label is built inside the try here, but still before start, so it stays out of the measured
     * time.
     */
    public static long replaceOrThrow(SQLiteDatabase database, String table, String nullColumnHack, ContentValues initialValues)  throws SQLException{
        DatabaseTrace databaseTrace = new DatabaseTrace();
        try {
        String defaultSB = getDefaultSB("replaceOrThrow", database).toString();
            databaseTrace.start(defaultSB);
        long value = database.replaceOrThrow(table, nullColumnHack, initialValues);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        return value;
        }catch (SQLException e){
            databaseTrace.error(e);
            throw e;
        }
    }

    /**
     * Returns the row count the database reports as deleted. The timing covers only the delete
     * call.
     */
    public static int delete(SQLiteDatabase database, String table, String whereClause, String[] whereArgs) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("delete", database).toString();
        databaseTrace.start(defaultSB);
        int delete = database.delete(table, whereClause, whereArgs);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        return delete;
    }

    /**
     * The local named delete holds the updated row count returned by update.
     */
    public static int update(SQLiteDatabase database, String table, ContentValues values, String whereClause, String[] whereArgs) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("update", database).toString();
        databaseTrace.start(defaultSB);
        int delete = database.update(table, values, whereClause, whereArgs);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        return delete;
    }
    /**
     * Forwards conflictAlgorithm unchanged and returns the affected row count.
     */
    public static int updateWithOnConflict(SQLiteDatabase database,String table, ContentValues values,
                                           String whereClause, String[] whereArgs,int conflictAlgorithm) {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        String defaultSB = getDefaultSB("updateWithOnConflict", database).toString();
        databaseTrace.start(defaultSB);
        int delete = database.updateWithOnConflict(table,values,whereClause, whereArgs,conflictAlgorithm);
        Throwable currentThrowable = getCurrentThrowable();
        databaseTrace.end(currentThrowable);
        return delete;
    }

    /**
     * Catches SQLiteException, a subclass of SQLException, reports it through error and rethrows
     * it. Other SQLException types reach the caller without an error report.
     */
    public static void execSQL(SQLiteDatabase database, String sql) throws SQLException {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        try {
        String defaultSB = getDefaultSB("execSQL", database).toString();
            databaseTrace.start(defaultSB);
        database.execSQL(sql);
        databaseTrace.end(getCurrentThrowable());
        }catch (SQLiteException e){
            databaseTrace.error(e);
            throw e;
        }
    }

    public static void execSQL(SQLiteDatabase database, String sql, Object[] bindArgs) throws SQLException {
        DatabaseTrace databaseTrace = new DatabaseTrace();
        try {
        // The operation name ends in a colon, so this overload's label reads execSQL:-database =
        // <path>, which sets it apart from the one-argument form.
        String defaultSB = getDefaultSB("execSQL:", database).toString();
            databaseTrace.start(defaultSB);
        database.execSQL(sql, bindArgs);
        databaseTrace.end(getCurrentThrowable());
    }catch (SQLException e){
            databaseTrace.error(e);
            throw e;
        }
    }

    /**
     * The record is removed before the cursor is closed, using the same hashCode that open stored.
     * cursor must be non-null.
     */
    public static void cursorClose(Cursor cursor){
        CursorTrace.close(cursor.hashCode());
        cursor.close();
    }

    /**
     * Builds a Throwable whose stack is replaced by the current thread's stack trace. It is a
     * snapshot handed to DatabaseTrace.end, not an error.
     */
    private static Throwable getCurrentThrowable() {
        Throwable throwable = new Throwable();
        throwable.setStackTrace(Thread.currentThread().getStackTrace());
        return throwable;
    }

    /**
     * The first argument is the operation name, not SQL. For example, getDefaultSB("delete", db)
     * on a database at notes.db yields delete-database = notes.db.
     */
    private static StringBuilder getDefaultSB(String sql, SQLiteDatabase database) {
        return new StringBuilder().append(sql).append("-database = ").append(database.getPath());
    }
}
