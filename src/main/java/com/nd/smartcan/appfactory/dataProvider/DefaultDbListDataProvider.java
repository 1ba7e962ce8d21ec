/*
 * Serves rows of one SQLite table as an ICursor: either the whole table, or the rows whose columns
 * equal given values, with optional ordering and paging. The constructor validates the name,
 * filter list, database and table name, then copies the filter list. Both query methods call
 * DataProviderUtils.checkIsNotMianLoop first, then read mDb and mTableName and wrap the resulting
 * Cursor in a DbCursor. onDestroy closes the database handle, so no query should follow it.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.commons.util.security.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 默认的基于数据库范型的列表类型数据提供者
 * 注意：不能在UI主线程进行query操作
 */
public class DefaultDbListDataProvider extends ListDataProviderBase {
    private String mName = null;
    private ArrayList<String> mFilterList = null;
    private SQLiteDatabase mDb = null;
    private String mTableName = null;

    public DefaultDbListDataProvider(String name, List<String> providerFilterList, SQLiteDatabase db, String tableName) {
        DataProviderUtils.checkParamValid(name, providerFilterList);

        if (db == null) {
            throw new IllegalStateException("db 是null");
        }

        if (tableName == null || tableName.trim().isEmpty()) {
            throw new IllegalStateException("tableName 是null");
        }

        //不允许包含SQL注入
        if (Tools.containsSqlInjection(tableName)) {
            throw new IllegalStateException("tableName 存在 SQL 注入攻击隐患");
        }

        mName = name;

        if (providerFilterList != null) {
            // The filter list is copied, so later changes to the caller's list do not show up in
            // getProviderFilter.
            mFilterList = new ArrayList<>(providerFilterList);
        }

        mDb = db;

        mTableName = tableName;
    }

    @Override
    public List<String> getProviderFilter() {
        if (mFilterList != null) {
            // Returns a shallow clone, so callers can add to or remove from the result without
            // changing mFilterList; returns null when no filter list was given.
            return (ArrayList<String>) mFilterList.clone();
        }

        return null;
    }

    @Override
    public String getProviderName() {
        return mName;
    }

    @Override
    public ICursor query() {
        DataProviderUtils.checkIsNotMianLoop();

        if (mDb == null) {
            return null;
        }

        if (mTableName == null || mTableName.trim().isEmpty()) {
            throw new IllegalStateException("mTableName is null");
        }

        // Selection, grouping and ordering arguments are all null, so every row and column of the
        // table comes back in the database's default order.
        Cursor cursor = PlutoSqliteInstrumentation.query(mDb, mTableName, null, null, null, null, null, null);

        return new DbCursor(cursor);
    }

    @Override
    public ICursor query(Map<String, String> condition, int pageNum, int pageSize) {
        DataProviderUtils.checkIsNotMianLoop();

        // An absent or empty condition map falls back to the unfiltered query, which also ignores
        // pageNum and pageSize.
        if (condition == null || condition.isEmpty()) {
            return query();
        }

        if (mDb == null) {
            return null;
        }

        if (mTableName == null || mTableName.trim().isEmpty()) {
            throw new IllegalStateException("mTableName is null");
        }

        StringBuilder sql = new StringBuilder();
        sql.append("select * from " + mTableName + " where ");
        
        // The "__order_by" entry is taken out of the map before the keys are walked, so it never
        // becomes a where term; this also removes it from the map the caller passed in.
        String orderByColumn = condition.remove("__order_by");
        
        Set<String> keys = condition.keySet();
        
        List<String> values = new ArrayList<>();
        // Each non-null value adds a quoted column with a ? placeholder and is pushed onto values
        // in the same order, so placeholders and bind arguments line up. Keys with null values are
        // skipped. For example, {age=3, name=null} gives select * from T where "age"=? and 1=1
        // with values ["3"].
        for (String k : keys) {
            String v = condition.get(k);
            
            if (v == null) {
                continue;
            }

            //防止SQL注入攻击
            values.add(v);

            sql.append(quoteIdentifier(k) + "=? and ");
        }
        
        // The trailing 1=1 closes the last "and" and keeps the statement valid when every value
        // was null.
        sql.append("1=1 ");
        
        if (orderByColumn != null && !orderByColumn.trim().isEmpty()) {
            //防止SQL注入攻击
            sql.append(" ORDER BY " + quoteIdentifier(orderByColumn.trim()) + " ");
        }

        // Paging applies only when pageNum is zero or more and pageSize is positive. Pages count
        // from 0, so pageNum 2 with pageSize 10 gives offset 20.
        if (pageNum > -1 && pageSize > 0) {
        	sql.append(" limit '" + pageSize + "' offset '" + pageNum * pageSize + "' ");
		}
        
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(mDb, sql.toString(), values.toArray(new String[0]));
        
        return new DbCursor(cursor);
    }

    /**
     * Wraps a name in double quotes and doubles any embedded quote, so a"b becomes "a""b" and is
     * read as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
    
    @Override
    public void onDestroy() {
        if (mFilterList != null) {
            mFilterList.clear();
        }

        if (mDb != null) {
            // Closes the database that was passed to the constructor.
            mDb.close();
        }

        super.onDestroy();
    }
}
