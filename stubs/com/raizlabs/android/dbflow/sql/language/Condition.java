package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): one comparison of a column
 * with a value (or a list of values for IN, none for IS NULL).
 */
public class Condition implements SQLCondition {

    private final NameAlias column;
    private final String operation;
    private final List<Object> values;

    private Condition(NameAlias column, String operation, List<Object> values) {
        this.column = column;
        this.operation = operation;
        this.values = values;
    }

    public static Condition column(NameAlias column, String operation, Object value) {
        List<Object> values = new ArrayList<>();
        values.add(value);
        return new Condition(column, operation, values);
    }

    public static Condition isNull(NameAlias column) {
        return new Condition(column, " IS NULL", null);
    }

    public static Condition in(NameAlias column, Collection<?> values) {
        return new Condition(column, " IN ", new ArrayList<Object>(values));
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getNameAsKey()).append(operation);
        if (values == null) {
            return;
        }
        boolean list = " IN ".equals(operation);
        if (list) {
            query.append('(');
        }
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                query.append(',');
            }
            appendValue(query, values.get(i), args);
        }
        if (list) {
            query.append(')');
        }
    }

    /**
     * Appends a value as a placeholder (args given) or as a literal; null is always the literal NULL.
     */
    static void appendValue(StringBuilder query, Object value, List<Object> args) {
        Object dbValue = toDatabaseValue(value);
        if (dbValue == null) {
            query.append("NULL");
        } else if (args != null) {
            query.append('?');
            args.add(dbValue);
        } else if (dbValue instanceof Number) {
            query.append(dbValue);
        } else {
            query.append(DatabaseUtils.sqlEscapeString(String.valueOf(dbValue)));
        }
    }

    /**
     * The value as stored: enums by name, booleans as 1/0, types with a registered converter
     * through it, numbers and strings as they are.
     */
    @SuppressWarnings("unchecked")
    public static Object toDatabaseValue(Object value) {
        if (value == null || value instanceof Number || value instanceof String) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
        if (converter != null) {
            return converter.getDBValue(value);
        }
        return String.valueOf(value);
    }
}
