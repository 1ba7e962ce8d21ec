package com.nd.android.coresdk.message.db;

import android.database.Cursor;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

/**
 * The full-text index store of message search and how it splits text into searchable words; a
 * module may offer one, used when it says it is valid.
 */
public interface IFtsDb {
    void execNonQuery(String sql, String... args) throws DbException;

    Cursor execQuery(String sql, String[] args) throws DbException;

    boolean isValid();

    String getSpiltText(String text);
}
