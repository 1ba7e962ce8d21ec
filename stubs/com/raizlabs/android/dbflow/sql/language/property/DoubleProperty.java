package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a column holding double values.
 */
public class DoubleProperty extends BaseProperty {

    public DoubleProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(double value) {
        return condition(" = ", value);
    }

    public Condition is(double value) {
        return condition(" = ", value);
    }

    public Condition notEq(double value) {
        return condition(" != ", value);
    }

    public Condition isNot(double value) {
        return condition(" != ", value);
    }
}
