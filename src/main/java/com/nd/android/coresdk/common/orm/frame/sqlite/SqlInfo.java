package com.nd.android.coresdk.common.orm.frame.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A SQL statement with its "?" arguments in order.
 */
public class SqlInfo {
    private String sql;
    private List<Object> bindArgs;

    public SqlInfo() {
    }

    public SqlInfo(String sql) {
        this.sql = sql;
    }

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        addBindArgs(bindArgs);
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void addBindArg(Object arg) {
        if (bindArgs == null) {
            bindArgs = new ArrayList<>();
        }
        bindArgs.add(arg);
    }

    public void addBindArgs(Object... args) {
        if (args != null) {
            if (bindArgs == null) {
                bindArgs = new ArrayList<>();
            }
            bindArgs.addAll(Arrays.asList(args));
        }
    }

    public Object[] getBindArgs() {
        return bindArgs == null ? null : bindArgs.toArray();
    }

    /**
     * The arguments as text (null stays null), for rawQuery and execSQL with string arguments.
     */
    public String[] getBindArgsAsStrArray() {
        if (bindArgs == null) {
            return null;
        }
        String[] result = new String[bindArgs.size()];
        for (int i = 0; i < bindArgs.size(); i++) {
            Object value = bindArgs.get(i);
            result[i] = value == null ? null : value.toString();
        }
        return result;
    }
}
