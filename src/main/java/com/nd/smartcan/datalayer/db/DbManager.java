package com.nd.smartcan.datalayer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.database.ExtendSQLiteDb;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.manager.DbJsonConstant;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据层的数据库：按库名打开(不存在时创建)，
 * 并按 {@link DbJsonConstant} 的表定义建表、补字段、建索引
 */
public final class DbManager {
    private static final String TAG = "DbManager";
    private static final String DEFAULT_DB_NAME = "smartcan_datalayer";
    private static final String DB_SUFFIX = ".db";
    private static final String COLUMN_AUTOINCREMENT = "AUTOINCREMENT";
    private static final String COLUMN_PRIMARY_KEY = "primary key";

    private static final DbManager INSTANCE = new DbManager();

    private final Map<String, SQLiteDatabase> mDbs = new HashMap<>();

    private DbManager() {
    }

    public static DbManager instance() {
        return INSTANCE;
    }

    /**
     * @return 默认的数据层数据库（包装成 ExtendSQLiteDb）
     */
    public ExtendSQLiteDb getDb() {
        return new ExtendSQLiteDb(getDb(null));
    }

    /**
     * 用户 id 字段为 varchar 的数据库
     *
     * @param dbName 库名，为空时是默认库
     */
    public SQLiteDatabase getDb(String dbName) {
        Map<String, Object> options = new HashMap<>();
        options.put(DbJsonConstant.MEMBER_TYPE, DbJsonConstant.MEMBER_TYPE_VARCHAR);
        return getDb(dbName, options);
    }

    /**
     * @param dbName  库名，为空时是默认库
     * @param options 建表选项，见 {@link DbJsonConstant#getDbJson(Map)}
     */
    public synchronized SQLiteDatabase getDb(String dbName, Map<String, Object> options) {
        String name = TextUtils.isEmpty(dbName) ? DEFAULT_DB_NAME : dbName;
        SQLiteDatabase db = mDbs.get(name);
        if (db != null && db.isOpen()) {
            return db;
        }
        Context context = AppContextUtils.getContext();
        if (context == null) {
            throw new IllegalStateException("AppContextUtils 还没有初始化，不能打开数据库 " + name);
        }
        File file = context.getDatabasePath(name + DB_SUFFIX);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        createTables(db, DbJsonConstant.getDbJson(options));
        mDbs.put(name, db);
        return db;
    }

    /**
     * 取库并包装成 ExtendSQLiteDb
     */
    public ExtendSQLiteDb getExtendDb(Context context, String dbName, Map<String, Object> options) {
        return new ExtendSQLiteDb(getDb(dbName, options));
    }

    public boolean existTable(SQLiteDatabase db, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type='table' and name=?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 关闭所有打开的数据库
     */
    public synchronized void release() {
        for (SQLiteDatabase db : mDbs.values()) {
            db.close();
        }
        mDbs.clear();
    }

    /**
     * 已有的表只补上缺少的字段
     */
    private void createTables(SQLiteDatabase db, String schemaJson) {
        try {
            JSONArray tables = new JSONArray(schemaJson);
            for (int i = 0; i < tables.length(); i++) {
                JSONObject table = tables.getJSONObject(i);
                String tableName = table.getString("table_name");
                JSONArray columns = table.getJSONArray("columns");
                if (existTable(db, tableName)) {
                    addMissingColumns(db, tableName, columns);
                } else {
                    db.execSQL(createTableSql(tableName, columns));
                }
                JSONArray indexes = table.optJSONArray("index");
                if (indexes != null) {
                    for (int j = 0; j < indexes.length(); j++) {
                        JSONObject index = indexes.getJSONObject(j);
                        db.execSQL("create index if not exists " + index.getString("name") + " on "
                                + tableName + "(" + index.getString("columns") + ")");
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "数据库表定义解析失败 " + e.getMessage());
        }
    }

    private String createTableSql(String tableName, JSONArray columns) throws JSONException {
        StringBuilder sb = new StringBuilder("create table ").append(tableName).append(" (");
        for (int i = 0; i < columns.length(); i++) {
            JSONArray column = columns.getJSONArray(i);
            if (i > 0) {
                sb.append(", ");
            }
            String name = column.getString(0);
            String type = column.getString(1);
            if (COLUMN_PRIMARY_KEY.equals(name)) {
                sb.append("primary key (").append(type).append(")");
            } else if (COLUMN_AUTOINCREMENT.equals(type)) {
                sb.append(name).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sb.append(columnSql(name, type, column.getString(2)));
            }
        }
        return sb.append(")").toString();
    }

    private void addMissingColumns(SQLiteDatabase db, String tableName, JSONArray columns) throws JSONException {
        Map<String, Boolean> existing = new HashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.put(cursor.getString(nameIndex), true);
            }
        } finally {
            cursor.close();
        }
        for (int i = 0; i < columns.length(); i++) {
            JSONArray column = columns.getJSONArray(i);
            String name = column.getString(0);
            String type = column.getString(1);
            if (COLUMN_PRIMARY_KEY.equals(name) || COLUMN_AUTOINCREMENT.equals(type) || existing.containsKey(name)) {
                continue;
            }
            db.execSQL("alter table " + tableName + " add " + columnSql(name, type, column.getString(2)));
        }
    }

    private String columnSql(String name, String type, String defaultValue) {
        String sql = "\"" + name + "\" " + type;
        return TextUtils.isEmpty(defaultValue) ? sql : sql + " default " + defaultValue;
    }
}
