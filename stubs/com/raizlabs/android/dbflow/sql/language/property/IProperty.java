package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a column (or expression) of a
 * table, as used in SELECT lists, conditions and content values.
 */
public interface IProperty {

    NameAlias getNameAlias();

    /**
     * As written in a SELECT list.
     */
    String getQuery();

    /**
     * The quoted column name, the key of the column in content values.
     */
    String getCursorKey();

    IProperty as(String aliasName);

    IProperty multipliedBy(IProperty property);

    Class<?> getTable();
}
