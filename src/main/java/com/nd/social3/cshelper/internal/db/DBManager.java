/*
 * Caches session and token records in a local SQLite database through a lazily created singleton
 * that keeps one writable connection for its lifetime. Each public read or write first runs its
 * table's CREATE TABLE IF NOT EXISTS, so callers need no setup order. Construction also purges
 * tokens whose expire_at is already past. Updates replace a record by deleting every row with the
 * same key and then inserting one. Queries turn the matching row with the largest expire_at into a
 * model object through the cursor helpers.
 */
package com.nd.social3.cshelper.internal.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.social3.cshelper.internal.SessionInfo;

public class DBManager {

    private static final String TAG = "DBManager";

    /**
     * Volatile, so a thread passing the unlocked null check never sees a partly constructed
     * instance.
     */
    private static volatile DBManager sInstance;
    private final SQLiteDatabase mDatabase;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from building two instances and opening two
     * connections.
     */
    public static DBManager instance(){
        if (sInstance == null) {
            synchronized (DBManager.class){
                if (sInstance == null) {
                    sInstance = new DBManager();
                }
            }
        }

        return sInstance;
    }



    private DBManager() {
        DBHelper dbHelper = new DBHelper();
        // This connection is kept for the singleton's whole life and is not closed here. Obtaining
        // it may run DBHelper.onUpgrade.
        mDatabase = dbHelper.getWritableDatabase();
        deleteExpiredData();
    }

    private void deleteExpiredData() {
        //创建token表,然后删除已经过期的token
        createTableIfNotExit(DBConstant.Sql.CREATE_TOKEN_TABLE);
        // expire_at is compared with the current epoch milliseconds, so stored values must use
        // that unit. With now at 2000, a row expiring at 1000 is removed and one at 3000 is kept.
        // Rows with NULL expire_at survive, and session rows are never purged here.
        PlutoSqliteInstrumentation.execSQL(mDatabase,
            "DELETE FROM "+ DBConstant.TOKEN_TABLE_NAME + " where "+ DBConstant.TokenTable.EXPIRE_AT + " < " +System.currentTimeMillis());
    }

    private void createTableIfNotExit(String sql) {
        PlutoSqliteInstrumentation.execSQL(mDatabase, sql);
    }

    public SessionInfo querySession(String cmpId) {
        // Created first so that querying a fresh or just-upgraded database does not fail on a
        // missing table.
        createTableIfNotExit(DBConstant.Sql.CREATE_SESSION_TABLE);
        String[] selectionArgs = new String[]{cmpId};
        SessionInfo sessionInfo = null;
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mDatabase,
                DBConstant.SESSION_TABLE_NAME,
                DBConstant.SessionTable.PROJECTION,
                DBConstant.SessionTable.SELECTION,
                selectionArgs,
                null,
                null,
                DBConstant.SessionTable.EXPIRE_AT);
            // Rows arrive sorted by ascending expire_at and each one overwrites the previous, so
            // the row with the largest expire_at is returned. No match gives null, and expiry
            // itself is not checked here.
            while (cursor.moveToNext()) {
                sessionInfo = getSessionByCursor(cursor);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed. The caller gets null, or the last row read before
            // the failure, instead of an exception.
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (null != cursor) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return sessionInfo;
    }

    /**
     * 先删除原有行,然后添加新加的行.
     * @param cmpId 组件id
     */
    public void updateSession(String cmpId, SessionInfo sessionInfo) {
        createTableIfNotExit(DBConstant.Sql.CREATE_SESSION_TABLE);
        String[] selectionArgs = {cmpId};
        PlutoSqliteInstrumentation.delete(mDatabase,
        DBConstant.SESSION_TABLE_NAME,
            DBConstant.SessionTable.SELECTION,
            selectionArgs);

        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.SessionTable.CMP_ID, cmpId);
        // sessionInfo must not be null. A null session or path violates the NOT NULL ON CONFLICT
        // FAIL column, so the insert fails after the old row has already been deleted, with no
        // transaction joining the two steps.
        contentValues.put(DBConstant.SessionTable.SESSION, sessionInfo.getSession());
		contentValues.put(DBConstant.SessionTable.PATH, sessionInfo.getPath());
        contentValues.put(DBConstant.SessionTable.EXPIRE_AT, sessionInfo.getExpireAt());

        PlutoSqliteInstrumentation.insert(mDatabase,
        DBConstant.SESSION_TABLE_NAME,
            null,
            contentValues);
    }



    public TokenInfo queryTokenInfo(String key) {
        createTableIfNotExit(DBConstant.Sql.CREATE_TOKEN_TABLE);
        String[] selectionArgs = new String[]{key};
        TokenInfo tokenInfo = null;
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mDatabase,
                DBConstant.TOKEN_TABLE_NAME,
                DBConstant.TokenTable.PROJECTION,
                DBConstant.TokenTable.SELECTION,
                selectionArgs, null, null,
                DBConstant.TokenTable.EXPIRE_AT);
            while (cursor.moveToNext()) {
                tokenInfo = getTokenByCursor(cursor);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (null != cursor) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return tokenInfo;
    }

    /**
     * 先删除原有行,然后添加新加的行
     * @param key token的key
     */
    public void updateToken(String key, TokenInfo tokenInfo) {
        createTableIfNotExit(DBConstant.Sql.CREATE_TOKEN_TABLE);
        String[] selectionArgs = {key};
        PlutoSqliteInstrumentation.delete(mDatabase,
        DBConstant.TOKEN_TABLE_NAME,
            DBConstant.TokenTable.SELECTION,
            selectionArgs);

        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.TokenTable.KEY, key);
        contentValues.put(DBConstant.TokenTable.TOKEN, tokenInfo.token);
        contentValues.put(DBConstant.TokenTable.DATE_TIME, tokenInfo.dateTime);
        contentValues.put(DBConstant.TokenTable.POLICY, tokenInfo.policy);
        contentValues.put(DBConstant.TokenTable.ERROR_INFO, tokenInfo.errorInfo);
        // expireAt is held as text and parsed here; for example, "5000" becomes 5000L. Null or
        // non-numeric text throws NumberFormatException after the delete above has already removed
        // the old row.
        contentValues.put(DBConstant.TokenTable.EXPIRE_AT, Long.valueOf(tokenInfo.expireAt));

        PlutoSqliteInstrumentation.insert(mDatabase,
        DBConstant.TOKEN_TABLE_NAME,
            null,
            contentValues);
    }

    private SessionInfo getSessionByCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
        // projection, and the calling query's catch logs it.
        int sessionIndex = cursor.getColumnIndexOrThrow(DBConstant.SessionTable.SESSION);
        int expireAtIndex = cursor.getColumnIndexOrThrow(DBConstant.SessionTable.EXPIRE_AT);
        int reverseInfoIndex = cursor.getColumnIndexOrThrow(DBConstant.SessionTable.PATH);

        String session = cursor.getString(sessionIndex);
        long expireAt = cursor.getLong(expireAtIndex);
        String path = cursor.getString(reverseInfoIndex);

        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setSession(session);
        sessionInfo.setExpireAt(expireAt);
		sessionInfo.setPath(path);
        return sessionInfo;
    }

    private TokenInfo getTokenByCursor(Cursor cursor) {
        int tokenIndex = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.TOKEN);
        int dataTimeIndex = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.DATE_TIME);
        int policyIndex = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.POLICY);
        int errorInfoIndex = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.ERROR_INFO);
        int expireAtIndex = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.EXPIRE_AT);

        String token = cursor.getString(tokenIndex);
        String dateTime = cursor.getString(dataTimeIndex);
        String policy = cursor.getString(policyIndex);
        String errorInfo = cursor.getString(errorInfoIndex);
        Long expireAt = cursor.getLong(expireAtIndex);

        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.dateTime = dateTime;
        // The stored long is turned back into decimal text (5000 becomes "5000"), mirroring the
        // parse in updateToken.
        tokenInfo.expireAt = String.valueOf(expireAt);
        tokenInfo.token = token;
        tokenInfo.policy = policy;
        tokenInfo.errorInfo = errorInfo;
        return tokenInfo;
    }
}
