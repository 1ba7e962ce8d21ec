package com.nd.android.coresdk.common.orm.frame.sqlite;

import com.nd.android.coresdk.common.orm.frame.table.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * A "select * from table" query; toString gives its SQL. The table is the entity's own unless a
 * name is given (the same entity may be kept in several tables).
 */
public class Selector {
    protected Class<?> entityType;
    protected String tableName;
    protected boolean distinct;
    protected WhereBuilder whereBuilder;
    protected List<OrderBy> orderByList;
    protected int limit = 0;
    protected int offset = 0;

    protected Selector(Class<?> entityType) {
        this(entityType, null);
    }

    protected Selector(Class<?> entityType, String tableName) {
        this.entityType = entityType;
        this.tableName = (tableName == null || tableName.isEmpty()) ? Table.getDefaultTableName(entityType) : tableName;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public static Selector from(Class<?> entityType, String tableName) {
        return new Selector(entityType, tableName);
    }

    public Selector distinct() {
        distinct = true;
        return this;
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder where) {
        boolean first = whereBuilder == null || whereBuilder.getWhereItemSize() == 0;
        return expr((first ? "(" : "AND (") + where.toString() + ")");
    }

    public Selector or(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.or(columnName, op, value);
        return this;
    }

    public Selector or(WhereBuilder where) {
        boolean first = whereBuilder == null || whereBuilder.getWhereItemSize() == 0;
        return expr((first ? "(" : "OR (") + where.toString() + ")");
    }

    /**
     * Raw SQL added to the WHERE clause; on its own it is the whole condition.
     */
    public Selector expr(String expr) {
        if (whereBuilder == null) {
            whereBuilder = WhereBuilder.b();
        }
        whereBuilder.expr(expr);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        if (orderByList == null) {
            orderByList = new ArrayList<>(2);
        }
        orderByList.add(new OrderBy(columnName, desc));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * The WHERE clause with its keyword, or "" when there is no condition.
     */
    public String getWhereSql() {
        if (whereBuilder == null || whereBuilder.getWhereItemSize() == 0) {
            return "";
        }
        return " WHERE " + whereBuilder.toString().trim();
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SELECT ");
        if (distinct) {
            result.append("DISTINCT ");
        }
        result.append("* FROM ").append("\"").append(tableName).append("\"");
        result.append(getWhereSql());
        if (orderByList != null) {
            for (int i = 0; i < orderByList.size(); i++) {
                result.append(i == 0 ? " ORDER BY " : ",").append(orderByList.get(i).toString());
            }
        }
        // SQLite needs a LIMIT before an OFFSET; -1 means no limit.
        if (limit > 0 || offset > 0) {
            result.append(" LIMIT ").append(limit > 0 ? limit : -1);
            result.append(" OFFSET ").append(offset);
        }
        return result.toString();
    }

    protected static class OrderBy {
        private final String columnName;
        private final boolean desc;

        public OrderBy(String columnName, boolean desc) {
            this.columnName = columnName;
            this.desc = desc;
        }

        @Override
        public String toString() {
            return columnName + (desc ? " DESC" : " ASC");
        }
    }
}
