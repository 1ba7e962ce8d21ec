package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): DELETE of a table's rows.
 */
public class Delete {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(null, table);
    }
}
