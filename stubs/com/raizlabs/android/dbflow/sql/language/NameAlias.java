package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a column name (or a raw
 * expression such as COUNT(*)) with an optional alias.
 */
public class NameAlias {

    private final String name;
    private final String aliasName;
    private final boolean raw;

    private NameAlias(String name, String aliasName, boolean raw) {
        this.name = name;
        this.aliasName = aliasName;
        this.raw = raw;
    }

    public static NameAlias of(String columnName) {
        return new NameAlias(QueryBuilder.stripQuotes(columnName), null, false);
    }

    public static NameAlias rawBuilder(String expression) {
        return new NameAlias(expression, null, true);
    }

    public NameAlias as(String alias) {
        return new NameAlias(name, alias, raw);
    }

    /**
     * The column name without quotes.
     */
    public String getName() {
        return name;
    }

    /**
     * The quoted column name (or the raw expression), without the alias.
     */
    public String getNameAsKey() {
        return raw ? name : QueryBuilder.quoteIfNeeded(name);
    }

    /**
     * As written in a SELECT list: the quoted name (or expression) followed by AS `alias`.
     */
    public String getQuery() {
        return aliasName == null ? getNameAsKey() : getNameAsKey() + " AS " + QueryBuilder.quoteIfNeeded(aliasName);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
