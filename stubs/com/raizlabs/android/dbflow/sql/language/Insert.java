package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): INSERT into a table. The tree
 * only creates it (SafeSQLite.insert); rows are inserted through the model adapters.
 */
public class Insert<TModel> {

    private final Class<TModel> table;

    public Insert(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }
}
