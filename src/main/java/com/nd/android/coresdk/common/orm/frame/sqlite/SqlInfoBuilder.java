package com.nd.android.coresdk.common.orm.frame.sqlite;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.table.Column;
import com.nd.android.coresdk.common.orm.frame.table.Id;
import com.nd.android.coresdk.common.orm.frame.table.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the statements DbUtils runs for an entity stored in a table.
 */
public class SqlInfoBuilder {

    private SqlInfoBuilder() {
    }

    /**
     * "CREATE TABLE IF NOT EXISTS" with the key first, then the columns in declaration order.
     */
    public static StringBuffer getCreateTableStringBuffer(Table table) {
        Id id = table.id;
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("\"").append(table.tableName).append("\"").append(" ( ");
        if (id.isAutoIncrement()) {
            sb.append("\"").append(id.getColumnName()).append("\"  ").append("INTEGER PRIMARY KEY AUTOINCREMENT,");
        } else {
            sb.append("\"").append(id.getColumnName()).append("\"  ").append(id.getColumnDbType()).append(" PRIMARY KEY,");
        }
        for (Column column : table.columnMap.values()) {
            sb.append("\"").append(column.getColumnName()).append("\"  ").append(column.getColumnDbType());
            if (isUnique(column)) {
                sb.append(" UNIQUE");
            }
            if (isNotNull(column)) {
                sb.append(" NOT NULL");
            }
            if (!TextUtils.isEmpty(column.getDefaultValue())) {
                sb.append(" DEFAULT ").append(WhereBuilder.toLiteral(column.getDefaultValue()));
            }
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(" )");
        return sb;
    }

    public static SqlInfo buildCreateTableSqlInfo(Table table) {
        return new SqlInfo(getCreateTableStringBuffer(table).toString());
    }

    public static SqlInfo buildInsertSqlInfo(Table table, Object entity) {
        return buildInsert("INSERT INTO ", table, entity);
    }

    public static SqlInfo buildReplaceSqlInfo(Table table, Object entity) {
        return buildInsert("REPLACE INTO ", table, entity);
    }

    private static SqlInfo buildInsert(String verb, Table table, Object entity) {
        List<String> names = new ArrayList<>();
        SqlInfo result = new SqlInfo();
        Object idValue = table.id.getColumnValue(entity);
        if (idValue != null) {
            names.add(table.id.getColumnName());
            result.addBindArg(idValue);
        }
        for (Column column : table.columnMap.values()) {
            names.add(column.getColumnName());
            result.addBindArg(column.getColumnValue(entity));
        }
        StringBuilder sb = new StringBuilder(verb);
        sb.append("\"").append(table.tableName).append("\" (");
        for (int i = 0; i < names.size(); i++) {
            sb.append(i == 0 ? "" : ",").append("\"").append(names.get(i)).append("\"");
        }
        sb.append(") VALUES (");
        for (int i = 0; i < names.size(); i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        sb.append(")");
        result.setSql(sb.toString());
        return result;
    }

    /**
     * Updates the row with the entity's key; only updateColumnNames when any are given.
     */
    public static SqlInfo buildUpdateSqlInfo(Table table, Object entity, String... updateColumnNames) throws DbException {
        Object idValue = table.id.getColumnValue(entity);
        if (idValue == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        return buildUpdateSqlInfo(table, entity, WhereBuilder.b(table.id.getColumnName(), "=", idValue), updateColumnNames);
    }

    public static SqlInfo buildUpdateSqlInfo(Table table, Object entity, WhereBuilder whereBuilder, String... updateColumnNames) {
        Set<String> only = null;
        if (updateColumnNames != null && updateColumnNames.length > 0) {
            only = new HashSet<>(Arrays.asList(updateColumnNames));
        }
        SqlInfo result = new SqlInfo();
        StringBuilder sb = new StringBuilder("UPDATE \"").append(table.tableName).append("\" SET ");
        boolean first = true;
        for (Column column : table.columnMap.values()) {
            if (only != null && !only.contains(column.getColumnName())) {
                continue;
            }
            sb.append(first ? "" : ",").append("\"").append(column.getColumnName()).append("\"=?");
            result.addBindArg(column.getColumnValue(entity));
            first = false;
        }
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sb.append(" WHERE ").append(whereBuilder.toString().trim());
        }
        result.setSql(sb.toString());
        return result;
    }

    public static SqlInfo buildDeleteSqlInfo(Table table, Object entity) throws DbException {
        Object idValue = table.id.getColumnValue(entity);
        if (idValue == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        return buildDeleteSqlInfo(table, WhereBuilder.b(table.id.getColumnName(), "=", idValue));
    }

    /**
     * A null or empty condition deletes every row.
     */
    public static SqlInfo buildDeleteSqlInfo(Table table, WhereBuilder whereBuilder) {
        StringBuilder sb = new StringBuilder("DELETE FROM \"").append(table.tableName).append("\"");
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sb.append(" WHERE ").append(whereBuilder.toString().trim());
        }
        return new SqlInfo(sb.toString());
    }

    private static boolean isUnique(Column column) {
        return column.getColumnField().isAnnotationPresent(com.nd.android.coresdk.common.orm.frame.annotation.Unique.class);
    }

    private static boolean isNotNull(Column column) {
        return column.getColumnField().isAnnotationPresent(com.nd.android.coresdk.common.orm.frame.annotation.NotNull.class);
    }
}
