/*
 * Runs full-text search SQL against the message index database, which is fetched again from
 * IMDbUtils.createMessageIndex on every call; when that database is unavailable, writes are
 * silently skipped and queries return a null cursor.
 */
package com.nd.android.coresdk.message.db;

import android.database.Cursor;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * 创建默认搜索数据库
 *
 */
public class DefaultFtsDb implements IFtsDb {
    @Override
    public void execNonQuery(String sql, String... args) throws DbException {
        DbUtils dbUtils = IMDbUtils.createMessageIndex();
        if (dbUtils == null) return;
        // A null vararg array sends the SQL through DbUtils unchanged. Otherwise it runs on the
        // raw database through the monitoring wrapper, with args as bind values.
        if (args == null) {
            dbUtils.execNonQuery(sql);
        } else {
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),sql,args);
        }
    }

    @Override
    public Cursor execQuery(String sql, String[] args) throws DbException {
        DbUtils dbUtils = IMDbUtils.createMessageIndex();
        if (dbUtils == null) return null;
        return PlutoSqliteInstrumentation.rawQuery(dbUtils.getDatabase(), sql, args);
    }

    @Override
    public boolean isValid() {
        // The instance always reports itself valid.
        return true;
    }

    @Override
    public String getSpiltText(String text) {
        // Splitting is delegated to the shared SplitWordHelper instance.
        return SplitWordHelper.getSplitWord().split(text);
    }
}
