/*
 * Serialises the SDK's local cache of display templates and per-user data onto one looper thread.
 * Callers post a Message whose obj is a TemplatePayLoad, TemplateIdPayLoad or UserDataPayLoad and
 * whose what is one of the uivs_* ids, and handle routes it to a query or an update. Queries hand
 * their list back through the payload's listAction1 on this handler's thread, while updates
 * replace rows by deleting matching keys and then inserting the new ones. Each method first runs a
 * create-if-absent statement for its table, so callers need no particular order. Rows written by
 * updateUserInfo get status 0, which queryUserData requires, and queryUserDataBySourceType sets
 * status -2 on the rows it reads.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.sdk.internal.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * 数据库操作Handler
 */

public final class DbHandler extends Handler {

    private static final String TAG = "DbHandler";

    @Inject
    DbHelper mDbHelper;

    /**
     * Opened once in the constructor and used for reads as well as writes, so every statement from
     * this handler goes through the same connection on the looper thread.
     */
    private final SQLiteDatabase mWritableDatabase;

    /**
     * Members are injected first because mDbHelper is null until inject runs; getWritableDatabase
     * then opens the database, upgrading it on a version change, on the thread that constructs the
     * handler rather than on the looper thread.
     */
    DbHandler(Looper looper) {
        super(looper);
        Dagger.instance.getSDKCmp().inject(this);
        mWritableDatabase = mDbHelper.getWritableDatabase();
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that throws (the current uid read with no UC manager, say) is logged here:
        // thrown on, it would end the db thread and every later query would wait out its timeout.
        try {
            handle(msg);
        } catch (RuntimeException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Dispatch is by payload class first, then by what; a what that does not belong to the
     * payload's class, or an obj of any other type, is dropped and listAction1 is never called.
     */
    private void handle(Message msg) {
        if (msg.obj instanceof TemplatePayLoad) {
            TemplatePayLoad payLoad = (TemplatePayLoad) msg.obj;
            if (msg.what == R.id.uivs_query_template) {
                List<DBTemplate> dbTemplateList = queryTemplate(payLoad.getTemplateId());
                // Called on this looper thread even when the list is empty.
                payLoad.getListAction1().call(dbTemplateList);
            } else if (msg.what == R.id.uivs_update_template) {
                updateTemplate(payLoad.getTemplateList());
            }

        } else if (msg.obj instanceof TemplateIdPayLoad) {
            TemplateIdPayLoad payLoad = (TemplateIdPayLoad) msg.obj;
            if (msg.what == R.id.uivs_query_template_id_list) {
                List<String> templateIdList = queryTemplateIdList(payLoad.getItemIdList());
                payLoad.getListAction1().call(templateIdList);
            }

        } else if (msg.obj instanceof UserDataPayLoad) {
            UserDataPayLoad payLoad = (UserDataPayLoad) msg.obj;
            if (msg.what == R.id.uivs_query_user_data) {
                List<DBUserData> dbUserDataList
                        = queryUserData(payLoad.getItemIdList(), payLoad.getUid(), payLoad.getExtraParams());
                payLoad.getListAction1().call(dbUserDataList);
            } else if (msg.what == R.id.uivs_update_user_data) {
                updateUserInfo(payLoad.getDBUserDataList());
            } else if (msg.what == R.id.uivs_query_user_data_by_source_type) {
                List<DBUserData> dbUserDataList
                        = queryUserDataBySourceType(payLoad.getUid(), payLoad.getSourceType());
                payLoad.getListAction1().call(dbUserDataList);
            }
        }
    }

    /**
     * Replaces whole templates: every row of each template_id in the list is removed before the
     * new rows go in. For example, if template t1 held items a, b and c and the list carries t1
     * rows for a and b only, the first delete clears all three old rows, the second delete removes
     * nothing, and only a and b are inserted. A null or empty list returns before the table is
     * even created.
     */
    private void updateTemplate(List<DBTemplate> templates) {
        if (templates == null || templates.isEmpty()) {
            return;
        }
        createTemplateTableIfNotExit(mWritableDatabase);
        String tableName = DbUtil.getTemplateTableName();
        // This outer transaction stays open across both nested blocks below and is closed only by
        // endOuterTransaction, so every path through this method has to reach that call.
        mWritableDatabase.beginTransaction();
        try {
            // Deletes and inserts run in two nested transactions inside an outer one. If either
            // fails, the outer transaction rolls both back.
            mWritableDatabase.beginTransaction();
            for (DBTemplate dbTemplate : templates) {
                String whereClause = "template_id = ?";
                String[] whereArgs = {
                        dbTemplate.getTemplateId()
                };
                PlutoSqliteInstrumentation.delete(mWritableDatabase, tableName, whereClause, whereArgs);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        try {
            mWritableDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            for (DBTemplate dbTemplate : templates) {
                contentValues.clear();
                contentValues.put("template_id", dbTemplate.getTemplateId());
                contentValues.put("item_id", dbTemplate.getItemId());
                contentValues.put("type", dbTemplate.getType());
                contentValues.put("_order", dbTemplate.getOrder());
                contentValues.put("bg_color", dbTemplate.getBgColor());
                contentValues.put("font_color", dbTemplate.getFontColor());
                contentValues.put("font_size", dbTemplate.getFontSize());
                contentValues.put("icon_id", dbTemplate.getIconId());
                contentValues.put("icon_width", dbTemplate.getIconWidth());
                contentValues.put("icon_height", dbTemplate.getIconHeight());
                contentValues.put("row_limit", dbTemplate.getRowLimit());
                contentValues.put("overflow", dbTemplate.getOverflow());
                contentValues.put("auto", dbTemplate.isAuto());
                contentValues.put("mono", dbTemplate.isMono());
                contentValues.put("mask", dbTemplate.getMask());
                contentValues.put("has_link", dbTemplate.isHasLink());
                contentValues.put("link", dbTemplate.getLink());

                // Map-valued configs are stored as JSON text, one column each.
                contentValues.put("text_config",
                        UserInfoUtils.mapToJson(dbTemplate.getTextConfig()));
                contentValues.put("bg_color_config",
                        UserInfoUtils.mapToJson(dbTemplate.getBgColorConfig()));
                contentValues.put("font_color_config",
                        UserInfoUtils.mapToJson(dbTemplate.getFontColorConfig()));
                contentValues.put("icon_id_config",
                        UserInfoUtils.mapToJson(dbTemplate.getIconIdConfig()));
                contentValues.put("update_time", dbTemplate.getUpdateTime());
                PlutoSqliteInstrumentation.insert(mWritableDatabase, tableName, null, contentValues);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        // Reached after both nested blocks whether or not they succeeded, closing the outer
        // transaction opened above.
        endOuterTransaction();
    }

    /**
     * Commits the outer transaction of an update; it rolls back when a nested one failed.
     */
    private void endOuterTransaction() {
        try {
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Same delete-then-insert pattern as updateTemplate, keyed on item_id, uid and ext_params, so
     * a new value for one item, user and parameter set replaces the old row instead of adding a
     * second one.
     */
    private void updateUserInfo(List<DBUserData> dbUserDataList) {
        if (dbUserDataList == null || dbUserDataList.isEmpty()) {
            return;
        }
        createUserInfoTableIfNotExit(mWritableDatabase);
        String tableName = DbUtil.getUserInfoTableName();
        mWritableDatabase.beginTransaction();
        try {
            mWritableDatabase.beginTransaction();
            // uid is bound as its decimal string, e.g. 1001 becomes "1001".
            String whereClause =
                    "item_id" + " = ? AND "
                            + "uid" + " = ? AND "
                            + "ext_params" + " = ?";
            for (DBUserData dbUserData : dbUserDataList) {
                String[] whereArgs = {
                        dbUserData.getItemId(),
                        String.valueOf(dbUserData.getUid()),
                        dbUserData.getExtParams()
                };
                PlutoSqliteInstrumentation.delete(mWritableDatabase, tableName, whereClause, whereArgs);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        try {
            mWritableDatabase.beginTransaction();

            ContentValues contentValues = new ContentValues();
            for (DBUserData dbUserData : dbUserDataList) {
                contentValues.clear();
                contentValues.put("item_id", dbUserData.getItemId());
                contentValues.put("uid", dbUserData.getUid());
                contentValues.put("value", dbUserData.getValue());

                contentValues.put("source_type", dbUserData.getSourceType());
                contentValues.put("ext_params", dbUserData.getExtParams());
                contentValues.put("error_code", dbUserData.getErrorCode());
                contentValues.put("update_time", dbUserData.getUpdateTime());

                // Status 0 makes the row visible to queryUserData; rewriting a row here is what
                // brings it back after queryUserDataBySourceType set it to -2.
                contentValues.put("status", 0);
                PlutoSqliteInstrumentation.insert(mWritableDatabase, tableName, null, contentValues);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        endOuterTransaction();
    }

    /**
     * Returns every item row of one template, sorted by the _order column; a read failure is
     * logged and yields whatever rows were gathered before it, possibly none, but never null.
     */
    private List<DBTemplate> queryTemplate(String templateId) {
        createTemplateTableIfNotExit(mWritableDatabase);
        String selection = "template_id = ?";
        String[] selectionArgs = {templateId};
        Cursor cursor = null;
        List<DBTemplate> dbTemplateList = new ArrayList<>();
        try {
            cursor = PlutoSqliteInstrumentation.query(mWritableDatabase, DbUtil.getTemplateTableName(),
                    DbConst.TEMPLATE_TABLE_COLUMN.COLUMNS,
                    selection, selectionArgs, null, null,
                    "_order"
            );
            while (cursor.moveToNext()) {
                DBTemplate dbTemplate = DbUtil.getDBTemplate(cursor);
                dbTemplateList.add(dbTemplate);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return dbTemplateList;
    }

    /**
     * Runs one query per item id and appends the matches in itemIdList order, so an item with no
     * cached row simply leaves a gap: items [a, b, c] with only a and c cached give [a-row,
     * c-row]. extraParams is flattened with UIVSUtil.flatMapToString and compared as text with the
     * stored ext_params, so the same params must flatten to exactly the string written at update
     * time. A failed item query is logged and the loop goes on to the next item.
     */
    private List<DBUserData> queryUserData(List<String> itemIdList, long uid, Map<String, String> extraParams) {
        createUserInfoTableIfNotExit(mWritableDatabase);
        String tableName = DbUtil.getUserInfoTableName();
        // Only status 0 rows qualify, so rows marked -2 by queryUserDataBySourceType are skipped
        // until updateUserInfo rewrites them.
        String selection = "uid" + " = ? AND "
                + "ext_params" + " = ? AND "
                + "item_id" + " = ? AND "
                + "status" + " = " + 0;
        List<DBUserData> dbUserDataList = new ArrayList<>();
        for (String itemId : itemIdList) {
            Cursor cursor = null;
            try {
                String[] selectionArgs = {
                        String.valueOf(uid),
                        UIVSUtil.flatMapToString(extraParams),
                        itemId
                };
                cursor = PlutoSqliteInstrumentation.query(mWritableDatabase, tableName,
                        DbConst.USER_INFO_TABLE_COLUMN.USER_INFO_COLUMNS,
                        selection, selectionArgs,
                        null, null, null);
                while (cursor.moveToNext()) {
                    DBUserData dbUserData = DbUtil.getDBUserData(cursor);
                    dbUserDataList.add(dbUserData);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return dbUserDataList;
    }

    /**
     * Reads all of a user's rows, narrowed to one source_type when sourceType is non-empty, then
     * sets status -2 on each row read; the returned list holds the values as they were read before
     * that update.
     */
    private List<DBUserData> queryUserDataBySourceType(long uid, String sourceType) {
        createUserInfoTableIfNotExit(mWritableDatabase);
        List<DBUserData> dbUserDataList = new ArrayList<>();
        String selection = "uid" + " = ? ";
        String[] selectionArgs;
        // The selection and the argument array are built together so the placeholder count
        // matches: two ? with a source type, one with an empty or null one.
        if (!CommonUtils.isEmpty(sourceType)) {
            selection += (" AND " + "source_type" + " = ?");
            selectionArgs = new String[]{
                    String.valueOf(uid),
                    sourceType
            };
        } else {
            selectionArgs = new String[]{
                    String.valueOf(uid)
            };
        }
        String tableName = DbUtil.getUserInfoTableName();
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mWritableDatabase, tableName,
                    DbConst.USER_INFO_TABLE_COLUMN.USER_INFO_COLUMNS,
                    selection, selectionArgs,
                    null, null, null);
            while (cursor.moveToNext()) {
                DBUserData dbUserData = DbUtil.getDBUserData(cursor);
                dbUserDataList.add(dbUserData);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        try {
            mWritableDatabase.beginTransaction();

            // The status update is keyed on item_id, uid and ext_params, not source_type, so it
            // also marks any other row that shares that key.
            String whereClause =
                    "item_id" + " = ? AND "
                            + "uid" + " = ? AND "
                            + "ext_params" + " = ?";
            for (DBUserData dbUserData : dbUserDataList) {
                String[] whereArgs = {
                        dbUserData.getItemId(),
                        String.valueOf(dbUserData.getUid()),
                        dbUserData.getExtParams()
                };
                ContentValues contentValues = new ContentValues(1);
                contentValues.put("status", -2);
                PlutoSqliteInstrumentation.update(mWritableDatabase,
                        tableName,
                        contentValues, whereClause, whereArgs);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return dbUserDataList;
    }

    /**
     * Maps item ids to the ids of the templates that contain them, keeping each template id once
     * in order of first appearance; items [a, b] where a is in t1 and b is in t1 and t2 give [t1,
     * t2].
     */
    private List<String> queryTemplateIdList(List<String> itemIdList) {
        createTemplateTableIfNotExit(mWritableDatabase);
        List<String> templateIdList = new ArrayList<>();
        String[] columns = {"template_id"};
        for (String itemId : itemIdList) {
            Cursor cursor = null;
            try {
                String selection = "item_id = ?";
                String[] selectionArgs = {itemId};
                cursor = PlutoSqliteInstrumentation.query(mWritableDatabase, DbUtil.getTemplateTableName(),
                        columns, selection, selectionArgs,
                        null, null, null);
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws if the column is absent; that is caught and
                    // logged per item like any other read failure.
                    String templateId = cursor.getString(cursor.getColumnIndexOrThrow("template_id"));
                    if (!templateIdList.contains(templateId)) {
                        templateIdList.add(templateId);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return templateIdList;
    }

    /**
     * Runs before every template read or write. The statement comes from
     * DbConst.Sql.CREATE_TABLE_TEMPLATE with the current language filled in, and Locale.ROOT keeps
     * that formatting independent of the device locale.
     */
    private void createTemplateTableIfNotExit(SQLiteDatabase writableDatabase) {
        String language = UIVSUtil.getLanguage();
        PlutoSqliteInstrumentation.execSQL(writableDatabase,
                String.format(Locale.ROOT, DbConst.Sql.CREATE_TABLE_TEMPLATE, language));
    }

    /**
     * Like the template variant, but the statement also takes the current uid, so this call needs
     * the SDK component to supply one.
     */
    private void createUserInfoTableIfNotExit(SQLiteDatabase writableDatabase) {
        String language = UIVSUtil.getLanguage();
        long currentUid = Dagger.instance.getSDKCmp().getCurrentUid();
        PlutoSqliteInstrumentation.execSQL(writableDatabase,
                String.format(Locale.ROOT, DbConst.Sql.CREATE_TABLE_USER_INFO, language, currentUid));
    }

}
