package com.nd.android.coresdk.common.orm.frame.sqlite;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Builds the text of a WHERE clause, values written in as SQL literals: text quoted (quotes
 * doubled), booleans as 1/0, dates as milliseconds. "= null" becomes "IS NULL", "&lt;&gt; null"
 * "IS NOT NULL"; "in"/"not in" take a collection or an array, "between" a pair.
 */
public class WhereBuilder {
    private final List<String> mWhereItems = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder result = new WhereBuilder();
        result.appendCondition(null, columnName, op, value);
        return result;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        appendCondition(mWhereItems.isEmpty() ? null : "AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        appendCondition(mWhereItems.isEmpty() ? null : "OR", columnName, op, value);
        return this;
    }

    /**
     * Appends raw SQL, for example " AND (a = 1 OR b = 2)".
     */
    public WhereBuilder expr(String expr) {
        mWhereItems.add(" " + expr);
        return this;
    }

    public WhereBuilder expr(String columnName, String op, Object value) {
        appendCondition(null, columnName, op, value);
        return this;
    }

    public int getWhereItemSize() {
        return mWhereItems.size();
    }

    @Override
    public String toString() {
        if (mWhereItems.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : mWhereItems) {
            sb.append(item);
        }
        return sb.toString();
    }

    private void appendCondition(String conj, String columnName, String op, Object value) {
        StringBuilder sb = new StringBuilder();
        if (!mWhereItems.isEmpty()) {
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(conj)) {
            sb.append(conj).append(" ");
        }
        sb.append(columnName);
        if ("!=".equals(op)) {
            op = "<>";
        } else if ("==".equals(op)) {
            op = "=";
        }
        if (value == null) {
            if ("=".equals(op)) {
                sb.append(" IS NULL");
            } else if ("<>".equals(op)) {
                sb.append(" IS NOT NULL");
            } else {
                sb.append(" ").append(op).append(" NULL");
            }
        } else {
            sb.append(" ").append(op).append(" ");
            String lowerOp = op.toLowerCase(java.util.Locale.ROOT);
            if ("in".equals(lowerOp) || "not in".equals(lowerOp)) {
                sb.append("(");
                boolean first = true;
                for (Object item : toIterable(value)) {
                    if (!first) {
                        sb.append(",");
                    }
                    sb.append(toLiteral(item));
                    first = false;
                }
                sb.append(")");
            } else if ("between".equals(lowerOp)) {
                List<Object> items = new ArrayList<>();
                for (Object item : toIterable(value)) {
                    items.add(item);
                }
                if (items.size() != 2) {
                    throw new IllegalArgumentException("value must have tow items.");
                }
                sb.append(toLiteral(items.get(0))).append(" AND ").append(toLiteral(items.get(1)));
            } else {
                sb.append(toLiteral(value));
            }
        }
        mWhereItems.add(sb.toString());
    }

    private static Iterable<?> toIterable(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                items.add(java.lang.reflect.Array.get(value, i));
            }
            return items;
        }
        throw new IllegalArgumentException("value must be a collection or an array");
    }

    static String toLiteral(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }
}
