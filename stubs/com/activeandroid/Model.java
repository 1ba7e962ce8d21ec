package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ActiveAndroid fork's model base (not served by any registry). A saved model is
 * one row of its class's table: the row id and the model's own (non-transient) fields as JSON, so
 * nested beans are kept with it.
 */
public abstract class Model {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private transient Long mId = null;

    @JsonIgnore
    public final Long getId() {
        return mId;
    }

    /**
     * Inserts the model the first time, then updates its row. Returns the row id.
     */
    public final Long save() {
        SQLiteDatabase db = openTable(getClass());
        ContentValues values = new ContentValues();
        try {
            values.put("Data", MAPPER.writeValueAsString(this));
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't save " + getClass().getName(), e);
        }
        String table = tableName(getClass());
        if (mId == null) {
            mId = db.insert(table, null, values);
        } else {
            db.update(table, values, "Id=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    /**
     * Deletes the row of a saved model; an unsaved one is left as it is.
     */
    public final void delete() {
        if (mId == null) {
            return;
        }
        openTable(getClass()).delete(tableName(getClass()), "Id=?", new String[]{String.valueOf(mId)});
        mId = null;
    }

    /**
     * The saved row with that id, or null.
     */
    public static <T extends Model> T load(Class<T> type, long id) {
        List<T> list = load(type, "Id=?", new String[]{String.valueOf(id)}, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    static String tableName(Class<? extends Model> type) {
        return new TableInfo(type).getTableName();
    }

    /**
     * The table is created the first time a model of its class is saved or read.
     */
    static synchronized SQLiteDatabase openTable(Class<? extends Model> type) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = tableName(type);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (Id INTEGER PRIMARY KEY AUTOINCREMENT, Data TEXT)");
        return db;
    }

    /**
     * Rows of the model's table in id order, at most limit of them (limit below 1: all).
     */
    static <T extends Model> List<T> load(Class<T> type, String where, String[] args, int limit) {
        SQLiteDatabase db = openTable(type);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(tableName(type), new String[]{"Id", "Data"}, where, args, null, null, "Id",
                limit > 0 ? String.valueOf(limit) : null);
        try {
            while (cursor.moveToNext()) {
                T model = MAPPER.readValue(cursor.getString(1), type);
                ((Model) model).mId = cursor.getLong(0);
                result.add(model);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't load " + type.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
