package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): UPDATE of a table's rows, the
 * conditions given to set(...) being the column assignments.
 */
public class Update<TModel> extends BaseModelQueriable<TModel> {

    private final List<SQLCondition> assignments = new ArrayList<>();

    public Update(Class<TModel> table) {
        super(table);
    }

    public Update<TModel> set(SQLCondition... conditions) {
        Collections.addAll(assignments, conditions);
        return this;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    boolean isSelect() {
        return false;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        query.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < assignments.size(); i++) {
            if (i > 0) {
                query.append(',');
            }
            assignments.get(i).appendConditionToQuery(query, args);
        }
    }
}
