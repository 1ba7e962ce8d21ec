package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): the WHERE, ORDER BY and LIMIT of
 * a SELECT, DELETE or UPDATE.
 */
public class Where<TModel> extends BaseModelQueriable<TModel> {

    private final BaseModelQueriable<TModel> statement;
    private final ConditionGroup conditionGroup = ConditionGroup.clause();
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;

    Where(BaseModelQueriable<TModel> statement, SQLCondition... conditions) {
        super(statement.table);
        this.statement = statement;
        if (conditions != null) {
            for (SQLCondition condition : conditions) {
                conditionGroup.and(condition);
            }
        }
    }

    public Where<TModel> and(SQLCondition condition) {
        conditionGroup.and(condition);
        return this;
    }

    public Where<TModel> or(SQLCondition condition) {
        conditionGroup.or(condition);
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ",")
                .append(property.getCursorKey()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<TModel> limit(int count) {
        limit = count;
        return this;
    }

    @Override
    boolean isSelect() {
        return statement.isSelect();
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        statement.appendQuery(query, args);
        if (conditionGroup.size() > 0) {
            query.append(" WHERE ");
            conditionGroup.appendConditionToQuery(query, args);
        }
        query.append(orderBy);
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
    }
}
