package com.nd.android.coresdk.common.orm.frame.table;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * One stored field of an entity: its column name, its position in a full-row cursor and the
 * converter for its type. Fields are read and written directly, whatever their visibility.
 */
public class Column {
    protected final Field columnField;
    protected final String columnName;
    protected final ColumnConverter columnConverter;
    protected final String defaultValue;

    Column(Field field, String columnName, String defaultValue) {
        columnField = field;
        columnField.setAccessible(true);
        this.columnName = columnName;
        this.defaultValue = defaultValue;
        columnConverter = ColumnConverter.get(field.getType());
    }

    public String getColumnName() {
        return columnName;
    }

    public Field getColumnField() {
        return columnField;
    }

    public ColumnConverter getColumnConverter() {
        return columnConverter;
    }

    /**
     * Position of the column in a cursor. Column order depends on how the table was created, so
     * it is never fixed: -1, and readers look the column up by name.
     */
    public int getIndex() {
        return -1;
    }

    public String getColumnDbType() {
        return columnConverter.getColumnDbType();
    }



    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Copies the cell at index into the entity's field. A null cell leaves a primitive field as it
     * is. The table name is that of the row's table (entities may live in several tables).
     */
    public void setValue2Entity(Object entity, String tableName, Cursor cursor, int index) {
        Object value = columnConverter.getFieldValue(cursor, index);
        if (value == null && columnField.getType().isPrimitive()) {
            return;
        }
        try {
            columnField.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object getFieldValue(Object entity) {
        if (entity == null) {
            return null;
        }
        try {
            return columnField.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value to bind for this column: the field value converted for SQLite.
     */
    public Object getColumnValue(Object entity) {
        return columnConverter.toDbValue(getFieldValue(entity));
    }
}
