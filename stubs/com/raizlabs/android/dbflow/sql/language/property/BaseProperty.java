package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a column of a model's table;
 * the typed subclasses build the conditions.
 */
public class BaseProperty implements IProperty {

    final Class<?> table;
    final NameAlias nameAlias;

    public BaseProperty(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    public BaseProperty(Class<?> table, String columnName) {
        this(table, NameAlias.of(columnName));
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    @Override
    public String getCursorKey() {
        return nameAlias.getNameAsKey();
    }

    @Override
    public IProperty as(String aliasName) {
        return new BaseProperty(table, nameAlias.as(aliasName));
    }

    @Override
    public IProperty multipliedBy(IProperty property) {
        return new BaseProperty(table, NameAlias.rawBuilder(getCursorKey() + " * " + property.getCursorKey()));
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    Condition condition(String operation, Object value) {
        return Condition.column(nameAlias, operation, value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
