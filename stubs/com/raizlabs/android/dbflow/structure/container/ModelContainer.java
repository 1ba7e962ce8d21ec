package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a model's column values held by
 * column name instead of in the model's fields.
 */
public abstract class ModelContainer<TModel, DataClass> {

    final Class<TModel> table;

    ModelContainer(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    public abstract Object getValue(String columnName);

    public abstract void put(String columnName, Object value);

    /**
     * Puts the default of the column's type: 0 / false for primitives, null otherwise.
     */
    public void putDefault(String columnName) {
        Class<?> type = null;
        try {
            ModelContainerAdapter<TModel> adapter = FlowManager.getContainerAdapter(table);
            type = adapter != null ? adapter.columnMap.get(columnName) : null;
        } catch (InvalidDBConfiguration ignored) {
        }
        Object value = null;
        if (type == boolean.class) {
            value = false;
        } else if (type != null && type.isPrimitive()) {
            value = 0;
        }
        put(columnName, value);
    }

    public String getStringValue(String columnName) {
        Object value = getValue(columnName);
        return value == null ? null : String.valueOf(value);
    }

    public long getLngValue(String columnName) {
        Object value = getValue(columnName);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? 0 : Long.parseLong(String.valueOf(value));
    }

    public int getIntValue(String columnName) {
        return (int) getLngValue(columnName);
    }

    public boolean getBoolValue(String columnName) {
        Object value = getValue(columnName);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * The value as a container of the given table, when it is one.
     */
    @SuppressWarnings("unchecked")
    public <TOther> ModelContainer<TOther, ?> getInstance(Object value, Class<TOther> table) {
        return value instanceof ModelContainer ? (ModelContainer<TOther, ?>) value : null;
    }
}
