package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a column holding long values.
 */
public class LongProperty extends BaseProperty {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(long value) {
        return condition(" = ", value);
    }

    public Condition is(long value) {
        return condition(" = ", value);
    }

    public Condition notEq(long value) {
        return condition(" != ", value);
    }

    public Condition isNot(long value) {
        return condition(" != ", value);
    }
}
