package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a column holding objects
 * (strings, enums, converted types).
 */
public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return condition(" = ", value);
    }

    public Condition is(T value) {
        return condition(" = ", value);
    }

    public Condition notEq(T value) {
        return condition(" != ", value);
    }

    public Condition isNot(T value) {
        return condition(" != ", value);
    }

    public Condition like(String pattern) {
        return condition(" LIKE ", pattern);
    }

    public Condition isNull() {
        return Condition.isNull(nameAlias);
    }

    @SafeVarargs
    public final Condition in(T firstValue, T... values) {
        List<Object> all = new ArrayList<>();
        all.add(firstValue);
        Collections.addAll(all, values);
        return Condition.in(nameAlias, all);
    }

    public Condition in(Collection<T> values) {
        return Condition.in(nameAlias, values);
    }
}
