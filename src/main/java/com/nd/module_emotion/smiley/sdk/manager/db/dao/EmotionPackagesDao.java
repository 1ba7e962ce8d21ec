/*
 * Stores emotion package metadata in t_emotion_pkgs, one row per package id, uid and env, and
 * rebuilds EmotionPackage objects from those rows. Scalar fields map to their own text columns.
 * The image set, smiley list and language list are kept as JSON strings written by
 * fillContentValues and read back by buildEmotionPackage through JsonUtil, so the two methods must
 * agree on column names. Each public method is static and synchronized on the class, and each
 * opens the emotion database through SmileyManager and closes it in a finally block. Failures are
 * logged and reported as null, false or no result rather than thrown.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionImgs;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionPackage;
import com.nd.module_emotion.smiley.sdk.manager.bean.list.EmotionLanguageList;
import com.nd.module_emotion.smiley.sdk.manager.bean.list.SmileyList;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.EmotionPackagesTable;
import com.nd.module_emotion.smiley.sdk.manager.util.IDGenerator;
import com.nd.module_emotion.smiley.sdk.manager.util.JsonUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * Static-only helper; the private constructor below blocks instantiation.
 */
public class EmotionPackagesDao {

    private static final String LOG_TAG = EmotionPackagesDao.class.getSimpleName();
    private static final String TABLE_EMOTION_PACKAGES = "t_emotion_pkgs";

    private EmotionPackagesDao() {

    }

    /**
     * Returns the stored package for the given id, uid and env, or null when the arguments are
     * rejected (uid must be positive), when no row matches, or when reading fails; only the first
     * matching row is used.
     */
    public synchronized  static EmotionPackage findEmotionPackage(Context context, String pkgId, long uid, String env) {
        if(TextUtils.isEmpty(pkgId) || uid <= 0 || TextUtils.isEmpty(env)) {
            return null;
        }
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(db, TABLE_EMOTION_PACKAGES, null,
                    EmotionPackagesTable.PKG_ID + "=? AND _uid=? AND _env=?",
                    new String[] {pkgId, String.valueOf(uid), env}, null, null, null);
            if(cursor.moveToFirst()) {
                return buildEmotionPackage(cursor);
            }
        } catch (Exception e) {
            // Also catches the exception getColumnIndexOrThrow raises inside buildEmotionPackage
            // when a column is missing, so a schema mismatch shows up as a null result.
            Log.e(LOG_TAG, "findEmotionPackage error-->", e);
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            SmileyManager.getInstance().closeEmotionDatabase();
        }
        return null;
    }


    /**
     * Maps the cursor's current row to an EmotionPackage, so the cursor must already be positioned
     * on a row; a null or closed cursor yields null.
     */
    private synchronized static EmotionPackage buildEmotionPackage(Cursor cursor) {
        EmotionPackage emotionPackage = null;
        if(cursor != null && !cursor.isClosed()) {
            // Column names here mix table constants and literals; each must match the name
            // fillContentValues writes, or the lookup throws.
            String pkg_id = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.PKG_ID));
            String category_id = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.CATEGORY_ID));
            String pkg_name = cursor.getString(cursor.getColumnIndexOrThrow("pkg_name"));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.PATH));
            String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
            String smiley_ext = cursor.getString(cursor.getColumnIndexOrThrow("smiley_ext"));
            String thumb_ext = cursor.getString(cursor.getColumnIndexOrThrow("thumb_ext"));
            String visable = cursor.getString(cursor.getColumnIndexOrThrow("visable"));
            String version = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.VERSION));
            String order = cursor.getString(cursor.getColumnIndexOrThrow("_order"));
            String intro = cursor.getString(cursor.getColumnIndexOrThrow("intro"));
            String label = cursor.getString(cursor.getColumnIndexOrThrow("label"));

            String author = cursor.getString(cursor.getColumnIndexOrThrow("author"));
            String pay_type = cursor.getString(cursor.getColumnIndexOrThrow("pay_type"));
            String price = cursor.getString(cursor.getColumnIndexOrThrow("price"));
            String json = cursor.getString(cursor.getColumnIndexOrThrow("imgs"));

            emotionPackage = new EmotionPackage();
            emotionPackage.setPkgId(pkg_id);
            emotionPackage.setCategoryId(category_id);
            emotionPackage.setPkgName(pkg_name);
            emotionPackage.setPath(path);
            emotionPackage.setType(type);
            emotionPackage.setSmileyExt(smiley_ext);
            emotionPackage.setThumbExt(thumb_ext);
            emotionPackage.setVisable(visable);
            emotionPackage.setVersion(version);
            emotionPackage.setOrder(order);
            emotionPackage.setIntro(intro);
            emotionPackage.setLabel(label);
            emotionPackage.setAuthor(author);
            emotionPackage.setPayType(pay_type);
            emotionPackage.setPrice(price);

            // The imgs, smileys and languages columns hold JSON written by fillContentValues and
            // are parsed back into their bean types.
            EmotionImgs imgs = JsonUtil.parseObj(json, EmotionImgs.class);
            emotionPackage.setImgs(imgs);

            json = cursor.getString(cursor.getColumnIndexOrThrow("smileys"));
            SmileyList smileys = JsonUtil.parseObj(json, SmileyList.class);
            emotionPackage.setSmileys(smileys);

            json = cursor.getString(cursor.getColumnIndexOrThrow("languages"));
            EmotionLanguageList languages = JsonUtil.parseObj(json, EmotionLanguageList.class);
            emotionPackage.setLanguages(languages);
        }
        return emotionPackage;
    }

    /**
     * Upsert keyed on package id, uid and env. Nothing is returned, so callers cannot tell whether
     * the write succeeded; errors are only logged. Only a zero uid is rejected, so a negative uid
     * is written.
     */
    public synchronized static void insertOrUpdateEmotionPackage(Context context, EmotionPackage emotionPackage, long uid, String env) {
        if(emotionPackage == null || TextUtils.isEmpty(emotionPackage.getPkgId()) || uid == 0 || TextUtils.isEmpty(env)) {
            return;
        }
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        ContentValues contentValues = new ContentValues();
        // Blank scalar fields are left out of the values, so on update those columns keep their
        // stored values instead of being cleared; the three JSON columns are always rewritten.
        fillContentValues(contentValues, emotionPackage);
        contentValues.put("_uid", uid);
        if(!TextUtils.isEmpty(env)) {
            contentValues.put("_env", env);
        }
        long currentTime = System.currentTimeMillis();
        contentValues.put("_modify_time", currentTime);
        String pkgId = emotionPackage.getPkgId();
        try {
            db.beginTransaction();
            // An existing row keeps its _id and _create_time; only the supplied columns and
            // _modify_time change.
            int n = PlutoSqliteInstrumentation.update(db, TABLE_EMOTION_PACKAGES, contentValues, EmotionPackagesTable.PKG_ID + "=? AND _uid=? AND _env=?",
                    new String[] {pkgId, String.valueOf(uid), env});

            // No row matched, so a new row is inserted with a fresh GUID and a creation time equal
            // to its modify time.
            if (n <= 0) {
                contentValues.put("_id", IDGenerator.generateGUID());
                contentValues.put("_create_time", currentTime);
                PlutoSqliteInstrumentation.insert(db, TABLE_EMOTION_PACKAGES, null, contentValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(LOG_TAG, "insertOrUpdateEmotionPackage error-->", e);
        } finally {
            db.endTransaction();
            SmileyManager.getInstance().closeEmotionDatabase();
        }
    }

    /**
     * Copies each non-empty string field into its column; a null or empty field adds no entry at
     * all. The package id is always present when called from insertOrUpdateEmotionPackage, which
     * checks it first.
     */
    private static void fillContentValues(ContentValues contentValues, EmotionPackage emotionPackage) {
        String pkgId = emotionPackage.getPkgId();
        if(!TextUtils.isEmpty(pkgId)) {
            contentValues.put(EmotionPackagesTable.PKG_ID, pkgId);
        }
        String categoryId = emotionPackage.getCategoryId();
        if(!TextUtils.isEmpty(categoryId)) {
            contentValues.put(EmotionPackagesTable.CATEGORY_ID, categoryId);
        }
        String pkgName = emotionPackage.getPkgName();
        if(!TextUtils.isEmpty(pkgName)) {
            contentValues.put("pkg_name", pkgName);
        }
        String path = emotionPackage.getPath();
        if(!TextUtils.isEmpty(path)) {
            contentValues.put(EmotionPackagesTable.PATH, path);
        }
        String type = emotionPackage.getType();
        if(!TextUtils.isEmpty(type)) {
            contentValues.put("type", type);
        }
        String smileyExt = emotionPackage.getSmileyExt();
        if(!TextUtils.isEmpty(smileyExt)) {
            contentValues.put("smiley_ext", smileyExt);
        }
        String thumbExt = emotionPackage.getThumbExt();
        if(!TextUtils.isEmpty(thumbExt)) {
            contentValues.put("thumb_ext", thumbExt);
        }
        String visable = emotionPackage.getVisable();
        if(!TextUtils.isEmpty(visable)) {
            contentValues.put("visable", visable);
        }
        String version = emotionPackage.getVersion();
        if(!TextUtils.isEmpty(version)) {
            contentValues.put(EmotionPackagesTable.VERSION, version);
        }
        String order = emotionPackage.getOrder();
        if(!TextUtils.isEmpty(order)) {
            contentValues.put("_order", order);
        }
        String intro = emotionPackage.getIntro();
        if(!TextUtils.isEmpty(intro)) {
            contentValues.put("intro", intro);
        }
        String label = emotionPackage.getLabel();
        if(!TextUtils.isEmpty(label)) {
            contentValues.put("label", label);
        }


        String author = emotionPackage.getAuthor();
        if(!TextUtils.isEmpty(author)) {
            contentValues.put("author", author);
        }
        String payType = emotionPackage.getPayType();
        if(!TextUtils.isEmpty(payType)) {
            contentValues.put("pay_type", payType);
        }
        String price = emotionPackage.getPrice();
        if(!TextUtils.isEmpty(price)) {
            contentValues.put("price", price);
        }

        String json;
        //图片
        EmotionImgs imgs = emotionPackage.getImgs();
        // A null or empty serialization result is stored as an empty string, so these columns are
        // always present in the values, unlike the scalar fields above.
        json = JsonUtil.toJson(imgs);
        contentValues.put("imgs", TextUtils.isEmpty(json) ? "" : json);

        //图元
        SmileyList smileyList = emotionPackage.getSmileys();
        json = JsonUtil.toJson(smileyList);
        contentValues.put("smileys", TextUtils.isEmpty(json) ? "" : json);

        //语言版本列表
        EmotionLanguageList languageList = emotionPackage.getLanguages();
        json = JsonUtil.toJson(languageList);
        contentValues.put("languages", TextUtils.isEmpty(json) ? "" : json);
    }

    /**
     * Returns true only when at least one row for the package id, uid and env was deleted; a
     * missing package or an error gives false. Only a zero uid is rejected, so a negative uid
     * reaches the query.
     */
    public synchronized  static boolean deleteEmotionPackage(Context context, String pkgId, long uid, String env) {
        if(TextUtils.isEmpty(pkgId) || uid == 0 || TextUtils.isEmpty(env)) {
            return false;
        }
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        boolean result = false;
        try {
            db.beginTransaction();
            int count = PlutoSqliteInstrumentation.delete(db, TABLE_EMOTION_PACKAGES, EmotionPackagesTable.PKG_ID + "=? AND _uid=? AND _env=?",
                    new String[] {pkgId, String.valueOf(uid), env});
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
}
