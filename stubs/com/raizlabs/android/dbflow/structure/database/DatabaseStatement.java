package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a compiled SQLite statement;
 * positions start at 1.
 */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    /**
     * Binds the values from position 1 on by their type.
     */
    public void bindAll(List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                bindNull(i + 1);
            } else if (value instanceof Double || value instanceof Float) {
                bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                statement.bindBlob(i + 1, (byte[]) value);
            } else {
                bindString(i + 1, String.valueOf(value));
            }
        }
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
