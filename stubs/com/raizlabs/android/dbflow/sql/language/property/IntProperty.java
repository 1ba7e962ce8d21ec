package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a column holding int values.
 */
public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(int value) {
        return condition(" = ", value);
    }

    public Condition is(int value) {
        return condition(" = ", value);
    }

    public Condition notEq(int value) {
        return condition(" != ", value);
    }

    public Condition isNot(int value) {
        return condition(" != ", value);
    }
}
