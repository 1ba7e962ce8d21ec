package com.nd.android.coresdk.common.orm.frame.table;

import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;

import java.lang.reflect.Field;

/**
 * The primary key column. An int or long key without NoAutoIncrement is filled in by SQLite: its
 * value 0 means "not saved yet".
 */
public class Id extends Column {

    Id(Field field, String columnName) {
        super(field, columnName, "");
    }

    public boolean isAutoIncrement() {
        Class<?> type = columnField.getType();
        boolean integer = type == int.class || type == Integer.class || type == long.class || type == Long.class;
        return integer && !columnField.isAnnotationPresent(NoAutoIncrement.class);
    }

    /**
     * Null for an auto-increment key that has not been given a value yet.
     */
    @Override
    public Object getColumnValue(Object entity) {
        Object value = super.getColumnValue(entity);
        if (value != null && isAutoIncrement() && ((Number) value).longValue() == 0) {
            return null;
        }
        return value;
    }

    /**
     * Writes the row id SQLite gave an inserted entity back into its key field.
     */
    public void setAutoIncrementId(Object entity, long value) {
        try {
            Class<?> type = columnField.getType();
            if (type == int.class || type == Integer.class) {
                columnField.set(entity, (int) value);
            } else {
                columnField.set(entity, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
