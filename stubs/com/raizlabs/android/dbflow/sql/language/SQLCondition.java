package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a piece of a WHERE clause.
 */
public interface SQLCondition {

    /**
     * Appends the condition. With an args list each value becomes a ? placeholder added to it;
     * with null the values are written into the SQL as escaped literals.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
