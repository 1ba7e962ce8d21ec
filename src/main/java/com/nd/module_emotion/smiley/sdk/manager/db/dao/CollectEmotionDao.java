/*
 * Keeps a per-user, per-environment record of collected emotion codes in the t_collected_emotion
 * table. It supports single-code lookup, listing, upsert, delete and replacing the whole list.
 * Every method is static and synchronized on the class, and each opens the emotion database
 * through SmileyManager at the start and closes it in a finally block, so each call stands alone
 * and calls never overlap. Rows are matched on emot_code, _uid and _env together. Write paths run
 * inside a transaction and store the package id and smiley id parsed from the emotion code when
 * parsing succeeds, while errors are logged and turned into false or null results rather than
 * thrown.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.CollectedEmotionTable;
import com.nd.module_emotion.smiley.sdk.manager.process.EmotionParser;
import com.nd.module_emotion.smiley.sdk.manager.util.IDGenerator;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only helper; the private constructor below blocks instantiation.
 */
public class CollectEmotionDao {

    private final static String LOG_TAG = CollectEmotionDao.class.getSimpleName();
    /**
     * Protected rather than private, so other classes in this dao package can refer to the table
     * name.
     */
    protected static final String TABLE_COLLECTED_EMOTION = "t_collected_emotion";

    private CollectEmotionDao() {

    }

    /**
     * 查询是否在收藏表中存在emot_code
     * @param context context
     * @param emotCode emotCode
     * @param uid uid
     * @param env env
     * @return return
     */
    public synchronized  static boolean hasCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        // Stays false when the arguments are rejected or the query throws; a successful query
        // returns directly from inside the try.
        boolean hasCollected = false;
        // Requires a non-empty code and env and a positive uid; otherwise the database is never
        // opened.
        if(!TextUtils.isEmpty(emotCode) && uid > 0 && !TextUtils.isEmpty(env)) {
            SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
            Cursor cursor = null;
            try {
                cursor = PlutoSqliteInstrumentation.query(db, TABLE_COLLECTED_EMOTION, null,
                        "emot_code=? AND _uid=? AND _env=?",
                        new String[] {emotCode, String.valueOf(uid), env}, null, null, null);
                // True as soon as any matching row exists; the finally block still closes the
                // cursor and the database before the value reaches the caller.
                return cursor.moveToFirst();
            } catch (Exception e) {
                Log.e(LOG_TAG, "hasEmotCode error", e);
            } finally {
                if(cursor != null && !cursor.isClosed()) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }
        return hasCollected;
    }

    /**
     * 查询所有已收藏的emot_code
     * @param context context
     * @param uid uid
     * @param env env
     * @return return
     */
    public synchronized static List<String> queryCollectedEmotCode(Context context, long uid, String env) {
        // Returns null instead of an empty list for invalid arguments; a uid of zero or below is
        // rejected.
        if(uid <= 0 || TextUtils.isEmpty(env)) {
            return null;
        }
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(db, TABLE_COLLECTED_EMOTION, null,
                    "_uid=? AND _env=?",
                    new String[] {String.valueOf(uid), env}, null, null, null);
            // When no rows match, control falls through to return null, so callers get null both
            // for no collected codes and for a failed query, never an empty list.
            if(cursor.moveToFirst()) {
                List<String> list = new ArrayList<>();
                do{
                    // getColumnIndexOrThrow throws if the column is absent; the catch below logs
                    // it and null is returned.
                    list.add(cursor.getString(cursor.getColumnIndexOrThrow("emot_code")));
                } while(cursor.moveToNext());
                return list;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "queryCollectedEmotCode error", e);
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            SmileyManager.getInstance().closeEmotionDatabase();
        }
        return null;
    }

    /**
     * 保存emot_code信息
     *
     *
     * @param context context
     * @param emotCode emotCode
     * @param uid uid
     * @param env env
     * @return return
     */
    public synchronized  static boolean insertOrUpdateCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        // Unlike the two query methods, only a uid of exactly zero is rejected here, so a negative
        // uid is accepted and written.
        if(TextUtils.isEmpty(emotCode) || uid == 0 || TextUtils.isEmpty(env)) {
            return false;
        }
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        ContentValues contentValues = new ContentValues();
        contentValues.put("emot_code", emotCode);
        try {
            // On success index 0 is stored as the package id and index 1 as the smiley id; if
            // parsing throws, the row is still saved without those two columns.
            String[] ids = EmotionParser.parserEmotCode(emotCode);
            contentValues.put(CollectedEmotionTable.PKG_ID, ids[0]);
            contentValues.put("smiley_id", ids[1]);
        } catch (Exception e) {

        }
        contentValues.put("_uid", uid);
        if(!TextUtils.isEmpty(env)) {
            contentValues.put("_env", env);
        }
        long currentTime = System.currentTimeMillis();
        contentValues.put("_modify_time", currentTime);
        boolean result;
        try {
            db.beginTransaction();
            // Update comes first, so an existing row for the same code, uid and env keeps its _id
            // and _create_time and only gets the new values and _modify_time.
            int n = PlutoSqliteInstrumentation.update(db, TABLE_COLLECTED_EMOTION, contentValues, "emot_code=? AND _uid=? AND _env=?",
                    new String[] {emotCode, String.valueOf(uid), env});

            // No row matched, so a new row is inserted with a fresh GUID and a creation time equal
            // to its modify time.
            if (n <= 0) {
                contentValues.put("_id", IDGenerator.generateGUID());
                contentValues.put("_create_time", currentTime);
                PlutoSqliteInstrumentation.insert(db, TABLE_COLLECTED_EMOTION, null, contentValues);
            }
            result = true;
            // Reached only if no call above threw; otherwise endTransaction rolls the change back
            // and false is returned.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(LOG_TAG, "insertOrUpdateEmotCode error", e);
            result = false;
        } finally {
            db.endTransaction();
            SmileyManager.getInstance().closeEmotionDatabase();
        }
        return result;
    }

    /**
     * 删除emot_code信息
     * @param context context
     * @param emotCode emotCode
     * @param uid uid
     * @param env env
     * @return return
     */
    public synchronized  static boolean deleteCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        if(TextUtils.isEmpty(emotCode) || uid == 0 || TextUtils.isEmpty(env)) {
            return false;
        }
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        boolean result = false;
        try {
            db.beginTransaction();
            int count = PlutoSqliteInstrumentation.delete(db, TABLE_COLLECTED_EMOTION, "emot_code=? AND _uid=? AND _env=?",
                    new String[] {emotCode, String.valueOf(uid), env});
            // True only when at least one row was removed; deleting a code that was never
            // collected returns false, as does an error.
            if (count > 0) {
                result = true;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(LOG_TAG, "deleteEmotionPackage error-->", e);
        } finally {
            db.endTransaction();
            SmileyManager.getInstance().closeEmotionDatabase();
        }
        return result;
    }
    /**
     * 保存emot_code信息
     * @param context context
     * @param emotCodeList emotCodeList
     * @param uid uid
     * @param env env
     * @return return
     */
    public synchronized  static boolean flushCollectedEmotCodes(Context context, List<String> emotCodeList, long uid, String env) {
        // A null list is rejected, but an empty list is allowed and clears every collected code
        // for this uid and env.
        if(emotCodeList == null || uid == 0 || TextUtils.isEmpty(env)) {
            return false;
        }
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        boolean result;
        // The transaction covers the delete and all inserts, so if any step throws, the rollback
        // leaves the old rows in place.
        db.beginTransaction();
        try {
            // Replaces rather than merges: every existing row for the uid and env is removed
            // first, then each listed code is inserted.
            PlutoSqliteInstrumentation.delete(db, TABLE_COLLECTED_EMOTION, "_uid=? AND _env=?",
                    new String[] {String.valueOf(uid), env});

            if(!emotCodeList.isEmpty()) {
                // Duplicate codes in the list are not filtered; each becomes its own row with its
                // own GUID.
                for (String emotCode : emotCodeList) {
                    ContentValues contentValues = new ContentValues();
                    // The time is read per item, so create and modify times can differ slightly
                    // between rows of one call.
                    long currentTime = System.currentTimeMillis();
                    contentValues.put("_id", IDGenerator.generateGUID());
                    contentValues.put("_create_time", currentTime);
                    contentValues.put("emot_code", emotCode);
                    try {
                        String[] ids = EmotionParser.parserEmotCode(emotCode);
                        contentValues.put(CollectedEmotionTable.PKG_ID, ids[0]);
                        contentValues.put("smiley_id", ids[1]);
                    } catch (Exception e) {

                    }
                    contentValues.put("_uid", uid);
                    if(!TextUtils.isEmpty(env)) {
                        contentValues.put("_env", env);
                    }
                    contentValues.put("_modify_time", currentTime);
                    PlutoSqliteInstrumentation.insert(db, TABLE_COLLECTED_EMOTION, null, contentValues);
                }
            }
            result = true;
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(LOG_TAG, "insertOrUpdateEmotCode error", e);
            result = false;
        } finally {
            db.endTransaction();
            SmileyManager.getInstance().closeEmotionDatabase();
        }
        return result;
    }
}
