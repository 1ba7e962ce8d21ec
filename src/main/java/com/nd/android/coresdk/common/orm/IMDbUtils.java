/*
 * Opens and caches the per-user IM database and a shared "common" database, opens a message search
 * index database, and supplies schema helpers used by upgrade code. createDefaultIM reuses
 * sDbUtils only while its name still matches the current default name. Otherwise it calls
 * createDb, which first moves a file stored under an older name to the new name and then opens it
 * in WAL mode at version 33. alertColumn and doAlertColumns add only columns that isExistColumn
 * does not find, so they can be run more than once. createDefaultIM and close() both lock on the
 * class, so a close cannot interleave with an open.
 */
package com.nd.android.coresdk.common.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.IMDbErrorHandler;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.common.tools.SystemAndAppInfoUtil;
import com.nd.android.coresdk.message.db.MessageTableChecker;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.im.common.utils.encrypt.MD5ArithmeticUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class IMDbUtils {
    /**
     * Set by createDb and cleared by close; createDefaultIM compares its database name with the
     * current default name to decide whether to reopen.
     */
    private static volatile DbUtils sDbUtils;
    /**
     * Opened once by createDefaultCommon and never cleared, not even by close().
     */
    private static volatile DbUtils mCommonDb;
    private static DbUtils.DbUpgradeListener sUpgradeListener = Instance.get(IMDbUpgradeListener.class);
    private static DbUtils.DbUpgradeListener sCommonDbUpgradeListener = new IMCommonDbUpgradeListener();

    /**
     * Returns the cached database when its name equals getDefaultDbName; when that name differs, a
     * new file is opened and replaces sDbUtils.
     */
    public static synchronized DbUtils createDefaultIM() {
        final String oldDefaultDb = IMSDKGlobalVariable.getDefaultDbName();

        if ((sDbUtils != null) && (oldDefaultDb.equals(sDbUtils.getDbName())))
            return sDbUtils;

        ChatLog.d("MessageCompleteManager", "createDefaultIM: ");

        // When MessageTableChecker.repair() returns true, the database is opened with no error
        // handler and without the integrity check done on the other branch.
        if (MessageTableChecker.repair()) {
            createDb(oldDefaultDb, null);
        } else {
            IMDbErrorHandler errorHandler = new IMDbErrorHandler() {
                @Override
                public void onCorruption(SQLiteDatabase db) {
                    // Corruption is reported and a repair flag is set with MIN_COMPLETE_DURATION;
                    // the file itself is left in place here.
                    reportDbError(new Exception("db is broken"));
                    MessageTableChecker.setRepairFlag(MessageCompleteManager.MIN_COMPLETE_DURATION);
                }

                @Override
                public void onException(Exception exception, String dbPathName) {
                    // An open failure deletes the database together with its -shm, -wal and
                    // -journal files, so the next createDb starts from an empty file, and it
                    // stores 0 under both preference keys.
                    deleteDbFile(new File(dbPathName));
                    reportDbError(exception);
                    IMSDKGlobalVariable.setDbError(false);
                    IMSharedPreferenceUtils.saveLong("maxInboxIdLastTime", 0);
                    IMSharedPreferenceUtils.saveLong("KEY_NEED_REPAIR_DB",0);
                }
            };
            MessageTableChecker.QATest();
            createDb(oldDefaultDb, errorHandler);
            // createWAL may return null, so the integrity check runs only when a database was
            // actually produced.
            if (sDbUtils != null) {
                MessageTableChecker.integrityCheck(sDbUtils.getDatabase());
            }
        }


        return sDbUtils;
    }

    /**
     * Prints, logs under DB_REPAIR and uploads the error; the logged text is always prefixed with
     * "db is broken", even for failures passed in from onException.
     */
    private static void reportDbError(Exception exception) {
        exception.printStackTrace();

        String errorTip = "db is broken";
        LogProxy.e("DB_REPAIR", errorTip + ":" + exception.getMessage());

        ErrorUtils.uploadError("im db", 2, errorTip, exception);
    }

    /**
     * When dbName has no file yet, an older file is moved to that name first. Two older names are
     * tried in order: the MD5 of the current URI, then the raw URI. If a rename fails, the older
     * file is opened under its own name instead.
     */
    private static void createDb(String dbName, IMDbErrorHandler errorHandler) {
        Context context = IMSDKGlobalVariable.getContext();
        File dbFile = context.getDatabasePath(dbName);

        // Migration is attempted only when no file exists under dbName, so an existing current
        // file always wins over older ones.
        if (!dbFile.exists()) {
            try {
                String currentUri = IMSDKGlobalVariable.getCurrentUri();
                String oldDbName = MD5ArithmeticUtils.getMd5(currentUri);
                File oldDbFile = context.getDatabasePath(oldDbName);

                if (oldDbFile.exists()) {
                    // Example: with no file for dbName and a file named by the MD5 of the URI, a
                    // successful rename moves the data to dbName; if the rename fails, dbName
                    // becomes the MD5 name and that file is opened instead.
                    if (oldDbFile.renameTo(dbFile)) {
                        //修改db名字成功，不需要删除老db
                    } else {
                        //修改db名字失败，使用老db
                        dbName = oldDbName;
                    }
                } else {
                    oldDbFile = context.getDatabasePath(currentUri);
                    if (oldDbFile.exists()) {
                        //修改db名字成功，删除老的db（兼容上一个版本的老db）
                        if (oldDbFile.renameTo(dbFile)) {
                            // After a successful rename the old path no longer holds the main
                            // file; deleteDbFile still removes any -shm, -wal and -journal files
                            // left beside the old name.
                            deleteDbFile(oldDbFile);
                        } else {
                            //修改db名字失败，使用老db
                            dbName = currentUri;
                        }
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                // If MD5 is unavailable, both older names are skipped and dbName is opened as it
                // stands, possibly as a new empty file.
                e.printStackTrace();
            }
        }

        // Version 33 is the same number RepairTools.copyDb passes to RepairSqlHelper for the
        // rebuilt file.
        sDbUtils = DbUtils.createWAL(context, dbName,
                33, sUpgradeListener, errorHandler);
        if (sDbUtils != null) {
            sDbUtils.configAllowTransaction(true);
        }

        IMLogger.i("MessageCompleteManager", "createDb: " + dbName + ",sDbUtils=" + sDbUtils);
    }

    /**
     * Removes the database file and each SQLite side file (-shm, -wal, -journal) next to it; a
     * null argument is ignored and failed deletes are not reported.
     */
    public static void deleteDbFile(File dbFile) {
        if (dbFile == null) {
            return;
        }

        dbFile.delete();

        File shmFile = new File(dbFile.getAbsolutePath() + "-shm");
        if (shmFile.exists()) {
            shmFile.delete();
        }

        File walFile = new File(dbFile.getAbsolutePath() + "-wal");
        if (walFile.exists()) {
            walFile.delete();
        }

        File journalFile = new File(dbFile.getAbsolutePath() + "-journal");
        if (journalFile.exists()) {
            journalFile.delete();
        }
    }

    /**
     * Returns the first opened common database from then on; unlike createDefaultIM it never
     * checks the name.
     */
    public static synchronized DbUtils createDefaultCommon() {
        if (mCommonDb != null)
            return mCommonDb;
        SystemAndAppInfoUtil.checkMainThread();
        mCommonDb = DbUtils.create(IMSDKGlobalVariable.getContext(), "common", 3, sCommonDbUpgradeListener);
        if (mCommonDb != null) {
            mCommonDb.configAllowTransaction(true);
        }
        return mCommonDb;
    }

    /**
     * Opens a separate database named "message_index_" plus the current URI and makes sure the
     * fts4 table "search" exists in it; the result is not kept in a field here.
     */
    public static synchronized DbUtils createMessageIndex() {
        DbUtils dbUtils = DbUtils.create(IMSDKGlobalVariable.getContext(), "message_index_" + IMSDKGlobalVariable.getCurrentUri());

        if (dbUtils != null) {

            dbUtils.configAllowTransaction(true);

            // A failed CREATE is uploaded as an error, but the database is still returned, so a
            // caller may get one without the search table.
            if (!isTableExist(dbUtils.getDatabase(), "search")) {

                try {
                    dbUtils.execNonQuery("CREATE VIRTUAL TABLE search USING fts4(msg_id,conv_id, content,time)");
                } catch (DbException e) {
                    e.printStackTrace();
                    ErrorUtils.uploadError("fts db", 1, e.getMessage());
                }
            }
        }
        return dbUtils;
    }

    public static void alertColumn(SQLiteDatabase db, String tableName, String columnName, String dataType) {
        alertColumn(db, tableName, columnName, dataType, null);
    }

    /**
     * Example: table "message", column "flag", type "integer" and default "0" give alter table
     * message add flag integer default '0'; a null or empty default adds no clause, and nothing
     * runs when the column already exists.
     */
    public static void alertColumn(SQLiteDatabase db, String tableName, String columnName, String dataType, String defaultValue) {
        if (!isExistColumn(db, tableName, columnName)) {
            String sql = getAlterColumnString(tableName, columnName, dataType);

            if (!TextUtils.isEmpty(defaultValue)){
                sql += " default '" + defaultValue + "'";
            }

            LogProxy.i("IMDbUtils", sql);
            PlutoSqliteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * count(*) always yields one row, so the result is whether that row's count is above zero; any
     * Exception or Error is uploaded and reported as the table being absent.
     */
    public static boolean isTableExist(SQLiteDatabase db, String tableName) {
        boolean bRet = false;
        Cursor cursor = null;

        try {
            //这里先进行表的判断
            String sql = "select count(*) as number from sqlite_master where type='table' and name=?";
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[]{tableName});

            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                bRet = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("IMDbUtils", 0, e.getMessage(), e);
        } catch (Error error) {
            error.printStackTrace();
            ErrorUtils.uploadError("IMDbUtils", 1, error.getMessage(), error);
        } finally {
            //cursor关闭
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return bRet;
    }

    /**
     * Example: table "t", columns {"a","b"} and types {"text","integer"} give create table t (a
     * text ,b integer ). Null arrays, an empty table name or arrays of different length give null.
     */
    public static String getCreateTableString(String tableName, String[] columnName, String[] dataType) {
        if ((null == dataType) || (null == columnName) || TextUtils.isEmpty(tableName)) {
            return null;
        }
        if (dataType.length != columnName.length) {
            return null;
        }
        String info = "create table " + tableName + " (";
        StringBuffer sb = new StringBuffer(info);
        int length = dataType.length;
        for (int index = 0; index < length; index++) {
            if (index == length - 1) {
                sb.append(columnName[index] + " " + dataType[index] + " )");
            } else {
                sb.append(columnName[index] + " " + dataType[index] + " ,");
            }
        }

        return sb.toString();
    }

    /**
     * Builds the statement that alertColumn runs, e.g. alter table t add c text; it does not check
     * whether the column already exists.
     */
    public static String getAlterColumnString(String tableName, String columnName, String dataType) {
        return "alter table " + tableName + " add " + columnName + " " + dataType;
    }

    public static boolean isExistColumn(SQLiteDatabase _aMsgDB, String table, String column) {
        Cursor cursor = null;
        boolean bRet = false;

        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(_aMsgDB, "pragma table_info(" + table + ")", null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String columnName = cursor.getString(cursor.getColumnIndex("name"));
                    if (columnName.equalsIgnoreCase(column)) {
                        bRet = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return bRet;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
    }

    /**
     * 复制一列的数据到另外一列
     *
     * @param _aMsgDB  数据库
     * @param sTable   表名
     * @param sColumn  列名
     * @param sNewName 新列名
     */
    public static void copyColumnValue(SQLiteDatabase _aMsgDB, String sTable, String sColumn, String sNewName) {
        // There is no WHERE clause, so every row of sTable gets sColumn's value.
        String update = "update " + sTable + " set " + sNewName + " = " + sColumn;
        LogProxy.i("IMDbUtils", update);
        PlutoSqliteInstrumentation.execSQL(_aMsgDB, update);
    }

    /**
     * Reads from the cursor's current row, so the caller must have positioned it first; a null
     * cursor, a null column name or a column not in the result gives "" instead of an error.
     */
    public static String getStringFromCursor(Cursor cursorRet, String column) {
        if (cursorRet == null || column == null) {
            return "";
        }

        int index = cursorRet.getColumnIndex(column);
        if (index < 0) {
            return "";
        }
        return cursorRet.getString(index);
    }

    /**
     * Follows the same rules as getStringFromCursor, with 0 as the fallback.
     */
    public static int getIntFromCursor(Cursor cursorRet, String column) {
        if (cursorRet == null || column == null) {
            return 0;
        }
        int index = cursorRet.getColumnIndex(column);
        if (index < 0) {
            return 0;
        }
        return cursorRet.getInt(index);
    }

    /**
     * Follows the same rules as getStringFromCursor, with 0 as the fallback.
     */
    public static long getLongFromCursor(Cursor cursorRet, String column) {
        if (cursorRet == null || column == null) {
            return 0;
        }
        int index = cursorRet.getColumnIndex(column);
        if (index < 0) {
            return 0;
        }
        return cursorRet.getLong(index);
    }

    /**
     * Closes and clears only the per-user database, so the next createDefaultIM opens it again;
     * the common database stays open.
     */
    public static void close() {
        synchronized (IMDbUtils.class) {
            if (sDbUtils != null) {
                sDbUtils.close();
                sDbUtils = null;
            }
        }
    }

    /**
     * Example: with tables "conversation" and "message_1", each listed column is added only to
     * message_1, because only names containing "message" (case-sensitive) are altered; alertColumn
     * skips columns that already exist.
     */
    public static void doAlertColumns(DbUtils dbUtils, ArrayList<String> columns, ArrayList<String> types)
    {
        if (columns == null || types == null || columns.isEmpty() || types.isEmpty())
        {
            return;
        }
        // columns.get(i) pairs with types.get(i), so lists of different sizes are rejected before
        // any change is made.
        if (columns.size() != types.size())
        {
            throw new IllegalArgumentException("columns not matched types");
        }
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(dbUtils.getDatabase(), "select name from sqlite_master where type='table' order by name", null);
        if (cursor == null)
        {
            return;
        }
        int iSize = columns.size();
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (!name.contains("message")) {
                continue;
            }
            for (int i = 0; i < iSize; ++i) {
                IMDbUtils.alertColumn(dbUtils.getDatabase(), name,columns.get(i), types.get(i));
            }

        }
        if (!cursor.isClosed())
        {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
    }
}
