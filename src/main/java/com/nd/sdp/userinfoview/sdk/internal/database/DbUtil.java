/*
 * Maps rows of the template and user-info cache tables to DBTemplate and DBUserData objects,
 * builds the names of those tables, and drops the cached tables. The row readers take a cursor
 * that is already positioned on a row and look up every column by name. The query's column order
 * therefore does not matter, but a missing column makes getColumnIndexOrThrow throw. Table names
 * carry the language from UIVSUtil and, for user info, the current uid, so each language and user
 * gets its own table. deleteUserInfoCacheData lists the tables with listTable and drops those with
 * the cache prefixes.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.userinfoview.sdk.BuildConfig;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.sdk.internal.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*package*/ final class DbUtil {

    private static final String TAG = "DbUtil";

    private DbUtil() {
    }

    /**
     * Builds one template item from the current row. Integer flag columns go through
     * getSqliteBoolean, so only a stored 1 becomes true. The four config columns hold JSON text
     * that UserInfoUtils.jsonToMap turns into maps. The cursor is neither moved nor closed here.
     */
    static DBTemplate getDBTemplate(final Cursor cursor) {
        final String templateId = cursor.getString(cursor.getColumnIndexOrThrow("template_id"));
        final String itemId = cursor.getString(cursor.getColumnIndexOrThrow("item_id"));
        final String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        final int order = cursor.getInt(cursor.getColumnIndexOrThrow("_order"));
        final String bgColor = cursor.getString(cursor.getColumnIndexOrThrow("bg_color"));
        final String fontColor = cursor.getString(cursor.getColumnIndexOrThrow("font_color"));
        final String fontSize = cursor.getString(cursor.getColumnIndexOrThrow("font_size"));
        final String iconId = cursor.getString(cursor.getColumnIndexOrThrow("icon_id"));
        final int iconWidth = cursor.getInt(cursor.getColumnIndexOrThrow("icon_width"));
        final int iconHeight = cursor.getInt(cursor.getColumnIndexOrThrow("icon_height"));
        final int rowLimit = cursor.getInt(cursor.getColumnIndexOrThrow("row_limit"));
        final String overflow = cursor.getString(cursor.getColumnIndexOrThrow("overflow"));
        final boolean auto = DbUtil.getSqliteBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("auto")));
        final boolean mono = DbUtil.getSqliteBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("mono")));
        final String mask = cursor.getString(cursor.getColumnIndexOrThrow("mask"));
        final boolean hasLink = DbUtil.getSqliteBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("has_link")));
        final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        final String textConfig = cursor.getString(cursor.getColumnIndexOrThrow("text_config"));
        final String bgColorConfig = cursor.getString(cursor.getColumnIndexOrThrow("bg_color_config"));
        final String fontColorConfig = cursor.getString(cursor.getColumnIndexOrThrow("font_color_config"));
        final String iconIdConfig = cursor.getString(cursor.getColumnIndexOrThrow("icon_id_config"));
        final long updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("update_time"));
        return new DBTemplate(
                templateId,
                itemId,
                type,
                order,
                bgColor,
                fontColor,
                fontSize,
                iconId,
                iconWidth,
                iconHeight,
                rowLimit,
                overflow,
                auto,
                mono,
                mask,
                hasLink,
                link,
                UserInfoUtils.jsonToMap(textConfig),
                UserInfoUtils.jsonToMap(bgColorConfig),
                UserInfoUtils.jsonToMap(fontColorConfig),
                UserInfoUtils.jsonToMap(iconIdConfig),
                updateTime
        );
    }

    /**
     * Builds one user-data entry from the current row. Unlike the template config columns,
     * ext_params is kept as its raw string and is not parsed.
     */
    static DBUserData getDBUserData(final Cursor cursor) {
        final String itemId = cursor.getString(cursor.getColumnIndexOrThrow("item_id"));
        final long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
        String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
        String extParams = cursor.getString(cursor.getColumnIndexOrThrow("ext_params"));
        String sourceType = cursor.getString(cursor.getColumnIndexOrThrow("source_type"));
        final int errorCode = cursor.getInt(cursor.getColumnIndexOrThrow("error_code"));
        long updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("update_time"));
        return new DBUserData(itemId, uid, value, extParams, sourceType, errorCode, updateTime);
    }

    /**
     * For example, if UIVSUtil.getLanguage returns en, the name is template_en.
     */
    static String getTemplateTableName() {
        return String.format(Locale.ROOT, "template_%1$s", UIVSUtil.getLanguage());
    }

    /**
     * The uid is read from the SDK component on every call, so the name follows the current user.
     * With language en and uid 12345 it yields userinfo_en_12345. Locale.ROOT keeps %d formatting
     * free of locale-specific digits.
     */
    static String getUserInfoTableName() {
        final long uid = Dagger.instance.getSDKCmp().getCurrentUid();
        return String.format(Locale.ROOT, "userinfo_%1$s_%2$d", UIVSUtil.getLanguage(), uid);
    }

    /**
     * Throws IllegalArgumentException for a null database or a name that CommonUtils.isEmpty
     * flags, before any SQL is built. Backticks quote the name as an identifier, and IF EXISTS
     * makes dropping an absent table a no-op.
     */
    private static void dropTable(final SQLiteDatabase db, final String tableName) {
        if (db == null || CommonUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException("db=[" + db + "], tableName=[" + tableName + "]");
        }

        final String sql = "DROP TABLE IF EXISTS `" + tableName + "`";
        if (BuildConfig.DEBUG) {
            Log.d(TAG, "sql=[" + sql + "]");
        }
        PlutoSqliteInstrumentation.execSQL(db, sql);
    }

    /**
     * Returns the names of all tables in the order sqlite_master yields them, or an empty list
     * when there are none. The finally block closes the cursor even when reading throws.
     */
    private static List<String> listTable(final SQLiteDatabase db) {
        List<String> dts = new ArrayList<String>();
        Cursor cursor = null;
        try {
            final String sql = "SELECT name FROM sqlite_master WHERE type='table'";
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(0);
                    // android_metadata is the table Android keeps for the database locale.
                    // Skipping it keeps it out of the result, so deleteUserInfoCacheData never
                    // drops it. The cursor must advance before continue, or the loop would stay on
                    // this row forever.
                    if ("android_metadata".equals(name)) {
                        cursor.moveToNext();
                        continue;
                    }
                    dts.add(name);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return dts;
    }

    /**
     * The match is by prefix only, so tables for every language and every uid are dropped, such as
     * template_en and userinfo_fr_42 alike, along with any other table whose name starts with
     * these words.
     */
    static void deleteUserInfoCacheData(final SQLiteDatabase db) {
        List<String> dts = listTable(db);
        for (String tableName : dts) {
            if (!CommonUtils.isEmpty(tableName)
                    && (tableName.startsWith("userinfo")
                    || tableName.startsWith("template"))) {
                DbUtil.dropTable(db, tableName);
            }
        }
    }

    /**
     * Any value other than 1, such as 2 or -1, reads as false.
     */
    private static boolean getSqliteBoolean(final int d) {
        // 1-true, 0-false
        return 1 == d;
    }
}
