package com.nd.sdp.im.common.utils.db.sqlBuilder;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.MatchColumn;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.TableName;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.ValueConverter;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IConnectBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IWhereBuilder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds "select * from table where ... [order by ...] [limit n]" for a type whose table and
 * columns are named by annotations (TableName on the type or an interface it implements,
 * MatchColumn and ValueConverter on its getters).
 * <p>
 * Columns can be named through a helper: calling a getter of getHelper(type) notes the getter's
 * column (the call itself returns a default value), and the next where/and/orderBy on the same
 * thread uses the noted column instead of the argument. For example
 * {@code where(helper.getSender(), "<>", uid).and(helper.getMsgId(), ">", 10)}.
 */
public final class SelectBuilder implements IWhereBuilder, IConnectBuilder {

    private static final ThreadLocal<Deque<Column>> sNotedColumns = new ThreadLocal<Deque<Column>>() {
        @Override
        protected Deque<Column> initialValue() {
            return new ArrayDeque<>();
        }
    };

    private final String mTableName;
    private final StringBuilder mWhere = new StringBuilder();
    private String mOrderBy;
    private int mLimit = -1;

    private SelectBuilder(String tableName) {
        mTableName = tableName;
    }

    /**
     * @param clazz the type, or a class implementing an interface, annotated with TableName
     * @throws IllegalArgumentException when no table name is found
     */
    public static IWhereBuilder from(Class<?> clazz) {
        String tableName = findTableName(clazz);
        if (tableName == null) {
            throw new IllegalArgumentException("no table name for " + clazz);
        }
        return new SelectBuilder(tableName);
    }

    /**
     * @param clazz an interface whose getters carry MatchColumn
     * @return an object whose getters note their column for the next condition
     */
    @SuppressWarnings("unchecked")
    public static <T> T getHelper(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                MatchColumn matchColumn = method.getAnnotation(MatchColumn.class);
                if (matchColumn != null) {
                    ValueConverter converter = method.getAnnotation(ValueConverter.class);
                    sNotedColumns.get().addLast(new Column(matchColumn.value(),
                            converter == null ? null : converter.value()));
                }
                return defaultValue(method.getReturnType());
            }
        });
    }

    @Override
    public IConnectBuilder where(Object column, String operation, Object value) {
        appendCondition(null, column, operation, value);
        return this;
    }

    @Override
    public IConnectBuilder where(String condition) {
        mWhere.append(' ').append(condition);
        return this;
    }

    @Override
    public IConnectBuilder where(IConditionBuilder condition) {
        mWhere.append(' ').append(condition.build());
        return this;
    }

    @Override
    public IConnectBuilder and(Object column, String operation, Object value) {
        appendCondition(mWhere.length() > 0 ? "and" : null, column, operation, value);
        return this;
    }

    @Override
    public IConnectBuilder orderBy(Object column) {
        mOrderBy = takeColumn(column).mName;
        return this;
    }

    @Override
    public IConnectBuilder limit(int limit) {
        mLimit = limit;
        return this;
    }

    @Override
    public String build() {
        StringBuilder sql = new StringBuilder("select * from ").append(mTableName).append(" where");
        sql.append(mWhere);
        if (mOrderBy != null) {
            sql.append(" order by ").append(mOrderBy);
        }
        if (mLimit > 0) {
            sql.append(" limit ").append(mLimit);
        }
        return sql.toString();
    }

    @SuppressWarnings("unchecked")
    private void appendCondition(String connector, Object column, String operation, Object value) {
        Column col = takeColumn(column);
        Object columnValue = value;
        if (col.mConverter != null && value != null) {
            try {
                IValueConverter converter = col.mConverter.newInstance();
                columnValue = converter.convert(value);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot create converter " + col.mConverter, e);
            }
        }
        if (connector != null) {
            mWhere.append(' ').append(connector);
        }
        mWhere.append(' ').append(col.mName).append(' ').append(operation).append(' ').append(toSql(columnValue));
    }

    /**
     * The column noted by a helper getter first; otherwise the argument, which must then be the
     * column name.
     */
    private static Column takeColumn(Object column) {
        Column noted = sNotedColumns.get().pollFirst();
        if (noted != null) {
            return noted;
        }
        if (column instanceof String) {
            return new Column((String) column, null);
        }
        throw new IllegalArgumentException("not a column: " + column);
    }

    private static String toSql(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }

    private static String findTableName(Class<?> clazz) {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            TableName tableName = type.getAnnotation(TableName.class);
            if (tableName != null) {
                return tableName.value();
            }
            for (Class<?> face : type.getInterfaces()) {
                String name = findTableName(face);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        return 0d;
    }

    private static final class Column {
        final String mName;
        final Class<? extends IValueConverter> mConverter;

        Column(String name, Class<? extends IValueConverter> converter) {
            mName = name;
            mConverter = converter;
        }
    }
}
