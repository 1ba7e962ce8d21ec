package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): the table of a SELECT (or of a
 * DELETE when there is no select).
 */
public class From<TModel> extends BaseModelQueriable<TModel> {

    private final Select select;

    From(Select select, Class<TModel> table) {
        super(table);
        this.select = select;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    boolean isSelect() {
        return select != null;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        query.append(select != null ? select.getQuery() + " FROM " : "DELETE FROM ")
                .append(FlowManager.getTableName(table));
    }
}
