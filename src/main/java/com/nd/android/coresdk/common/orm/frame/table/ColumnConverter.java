package com.nd.android.coresdk.common.orm.frame.table;

import android.database.Cursor;

import java.util.Date;

/**
 * Moves one field type between a cursor, a SQL argument and a column type. A null cell reads as
 * null, which leaves primitive fields at their default.
 */
public final class ColumnConverter {
    private final Class<?> mType;

    private ColumnConverter(Class<?> type) {
        mType = type;
    }

    /**
     * Returns null for a field type that can not be stored in a column.
     */
    public static ColumnConverter get(Class<?> type) {
        return isSupported(type) ? new ColumnConverter(type) : null;
    }

    public static boolean isSupported(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class || type == boolean.class || type == Boolean.class
                || type == short.class || type == Short.class || type == double.class || type == Double.class
                || type == float.class || type == Float.class || type == byte[].class || type == Date.class
                || type == char.class || type == Character.class || type == byte.class || type == Byte.class;
    }

    public Object getFieldValue(Cursor cursor, int index) {
        if (cursor == null || index < 0 || cursor.isNull(index)) {
            return null;
        }
        if (mType == String.class) {
            return cursor.getString(index);
        } else if (mType == int.class || mType == Integer.class) {
            return cursor.getInt(index);
        } else if (mType == long.class || mType == Long.class) {
            return cursor.getLong(index);
        } else if (mType == boolean.class || mType == Boolean.class) {
            return cursor.getInt(index) == 1;
        } else if (mType == short.class || mType == Short.class) {
            return cursor.getShort(index);
        } else if (mType == double.class || mType == Double.class) {
            return cursor.getDouble(index);
        } else if (mType == float.class || mType == Float.class) {
            return cursor.getFloat(index);
        } else if (mType == byte[].class) {
            return cursor.getBlob(index);
        } else if (mType == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (mType == char.class || mType == Character.class) {
            String value = cursor.getString(index);
            return value == null || value.isEmpty() ? null : value.charAt(0);
        } else if (mType == byte.class || mType == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        return null;
    }

    /**
     * The value bound for a field value: booleans as 1/0, dates as milliseconds, chars as text.
     */
    public Object toDbValue(Object fieldValue) {
        if (fieldValue instanceof Boolean) {
            return ((Boolean) fieldValue) ? 1 : 0;
        } else if (fieldValue instanceof Date) {
            return ((Date) fieldValue).getTime();
        } else if (fieldValue instanceof Character) {
            return fieldValue.toString();
        }
        return fieldValue;
    }

    public String getColumnDbType() {
        if (mType == String.class || mType == char.class || mType == Character.class) {
            return "TEXT";
        } else if (mType == double.class || mType == Double.class || mType == float.class || mType == Float.class) {
            return "REAL";
        } else if (mType == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }
}
