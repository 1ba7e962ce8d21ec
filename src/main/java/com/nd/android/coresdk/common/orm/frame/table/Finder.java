package com.nd.android.coresdk.common.orm.frame.table;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * A field filled after the row is read, from other rows rather than from a column of its own.
 * No entity of the IM SDK declares one, so a table's finder map stays empty.
 */
public class Finder {
    private final Field mField;

    Finder(Field field) {
        mField = field;
    }

    public Field getField() {
        return mField;
    }

    public void setValue2Entity(Object entity, String tableName, Cursor cursor, int index) {
    }
}
