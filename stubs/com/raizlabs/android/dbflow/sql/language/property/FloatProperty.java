package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a column holding float values.
 */
public class FloatProperty extends BaseProperty {

    public FloatProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(float value) {
        return condition(" = ", value);
    }

    public Condition is(float value) {
        return condition(" = ", value);
    }

    public Condition notEq(float value) {
        return condition(" != ", value);
    }

    public Condition isNot(float value) {
        return condition(" != ", value);
    }
}
