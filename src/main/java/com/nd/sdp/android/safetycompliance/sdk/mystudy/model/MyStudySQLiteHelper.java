/*
 * SQLite storage for the study cache, with a condition table keyed by condition_id and a study
 * table keyed by id. Every column is declared as text, and the values replaceCondition writes are
 * first converted by objToString through JsonUtils. Each public read or write opens the writable
 * database and calls the matching create method before using its table, so tables are made when
 * first needed rather than in onCreate.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequest;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesCondition;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesConditionImpl;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.util.DBUtils;
import com.nd.sdp.android.safetycompliance.sdk.util.JsonUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.Map;

public class MyStudySQLiteHelper extends SQLiteOpenHelper {
    private static final String TAG = "MyStudySQLiteHelper";

    /**
     * Passed to SQLiteOpenHelper as the database file name, not used as a table name.
     */
    private static final String TABLE_NAME = "MyStudyDatabase";

    private static final String CONDITION_TABLE = "condition_table";

    private static final String STUDY_TABLE = "study_table";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with an
     * earlier version.
     */
    private static final int VERSION = 1;

    public MyStudySQLiteHelper(Context context) {
        super(context, TABLE_NAME, null, VERSION);
    }

    /**
     * The column map goes to DBUtils.createTable. Because it is a HashMap, its iteration order,
     * and so the column order, is not fixed.
     */
    private void createConditionTable() {
        SQLiteDatabase con = getWritableDatabase();

        Map<String, String> columns = new HashMap<>();
        columns.put("condition_id", "text primary key");
        columns.put("server_update_time", "text");
        columns.put("last_data_update_time", "text");
        columns.put("data_integrity", "text");
        columns.put("count", "text");

        DBUtils.createTable(con, CONDITION_TABLE, columns);
    }

    private void createStudyTable() {
        SQLiteDatabase con = getWritableDatabase();

        Map<String, String> columns = new HashMap<>();
        columns.put("id", "text primary key");
        columns.put("project_id", "text");
        columns.put("user_id", "text");
        columns.put("unit_id", "text");
        columns.put("unit_type", "text");
        columns.put("status", "text");
        columns.put("had_period", "text");
        columns.put("progress", "text");
        columns.put("begin_time", "text");
        columns.put("end_time", "text");
        columns.put("create_time", "text");
        columns.put("update_time", "text");
        columns.put("unit_info", "text");
        columns.put("extra", "text");
        columns.put("tenant", "text");
        columns.put("override_tenant", "text");
        columns.put("required", "text");
        columns.put("business_type", "text");
        columns.put("source", "text");
        columns.put("web_detail_page_url", "text");
        columns.put("mobile_detail_page_url", "text");

        DBUtils.createTable(con, STUDY_TABLE, columns);
    }

    /**
     * Upserts one condition row keyed by condition_id through DBUtils.replace and ignores a null
     * condition. Each field goes through objToString, so a null field is stored as null.
     */
    public void replaceCondition(IStudiesCondition studiesCondition) {
        LogHandler.w(TAG, "replaceCondition, studiesCondition=" + studiesCondition);
        if (null == studiesCondition) {
            return;
        }

        SQLiteDatabase con = getWritableDatabase();
        createConditionTable();

        ContentValues values = new ContentValues();
        values.put("condition_id", objToString(studiesCondition.getConditionId()));
        values.put("server_update_time", objToString(studiesCondition.getServerUpdateTime()));
        values.put("last_data_update_time", objToString(studiesCondition.getLastDataUpdateTime()));
        values.put("data_integrity", objToString(studiesCondition.getDataIntegrity()));
        values.put("count", objToString(studiesCondition.getCount()));

        DBUtils.replace(con, CONDITION_TABLE, values);
    }

    /**
     * Looks up one condition by id. A null or empty id, a null cursor or no matching row gives
     * null. The id goes through objToString just as replaceCondition stores it, so the lookup
     * value matches the stored one.
     */
    public IStudiesCondition queryCondition(String condition_id) {
        LogHandler.w(TAG, "queryCondition, conditionId=" + condition_id);

        if(TextUtils.isEmpty(condition_id)){
            return null;
        }

        SQLiteDatabase con = getWritableDatabase();
        createConditionTable();

        Cursor c = DBUtils.query(con, CONDITION_TABLE, null, "condition_id=?", new String[]{objToString(condition_id)},
                null, null, null);

        if (null == c) {
            return null;
        } else {
            try {
                if (!c.moveToFirst()) {
                    return null;
                }
                IStudiesCondition studiesCondition = new IStudiesConditionImpl();
                studiesCondition.setConditionId(c.getString(c.getColumnIndex("condition_id")));
                studiesCondition.setServerUpdateTime(c.getLong(c.getColumnIndex("server_update_time")));
                studiesCondition.setLastDataUpdateTime(c.getString(c.getColumnIndex("last_data_update_time")));
                // Only a stored value of true counts as complete.
                studiesCondition.setDataIntegrity("true".equals(c.getString(c.getColumnIndex("data_integrity"))));
                studiesCondition.setCount(c.getInt(c.getColumnIndex("count")));
                return studiesCondition;
            } finally {
                c.close();
            }
        }
    }

    public void replaceStudies(IPageResultUserStudyUnitWithPageUrlVo studies){
        LogHandler.w(TAG, "replaceStudies, data=" + studies);
        // A null page, or a page without items, leaves the study table untouched.
        if(studies == null || studies.getItems() == null || studies.getItems().isEmpty()){
            return;
        }

        getWritableDatabase();
        createStudyTable();

        for(IUserStudyUnitWithPageUrlVo item : studies.getItems()){
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("project_id", item.getProjectId());
        }
    }

    public IPageResultUserStudyUnitWithPageUrlVo queryStudies(IGetStudiesRequest request, IStudiesCondition localCondition){
        getWritableDatabase();
        createStudyTable();

        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Returns null for null input or when JsonUtils.toJson throws. The error is printed and logged
     * rather than thrown, so a value that fails to convert is written to the database as null.
     */
    private String objToString(Object obj) {
        if (null == obj) {
            return null;
        }
        try {
            return JsonUtils.toJson(obj);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "objToString error, " + e);
        }
        return null;
    }

    private <T> T stringToObj(String json, Class<T> clazz) {
        return null;
    }

}
