/*
 * Wraps an Android Cursor behind ICursor and tolerates a null cursor, which gives 0, false or null
 * from every method. The move methods delegate position changes to the cursor. toMap and the typed
 * getters read the row at the current position, so a move must come first. The typed getters find
 * the column by name and return null when it is absent.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.database.Cursor;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Cursor wrapper
 *
 */
public class DbCursor implements ICursor {

    private Cursor mCursor;

    /**
     * 构造函数
     *
     * @param cursor android 指针
     */
    public DbCursor(Cursor cursor) {
        this.mCursor = cursor;
    }

    @Override
    public int getCount() {
        if (mCursor != null) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

    /**
     * True when the cursor has rows and is not on the last one; with 3 rows, position -1 or 1
     * gives true and position 2 gives false.
     */
    public boolean hasNext() {
        boolean result = false;
        if (mCursor != null) {
            if (mCursor.getCount() == 0) {
                return false;
            }
            result = !mCursor.isLast();
        }
        return result;
    }

    @Override
    public boolean moveToNext() {
        if (mCursor != null) {
            return mCursor.moveToNext();
        }
        return false;
    }

    public boolean moveToPrevious() {
        if (mCursor != null) {
            return mCursor.moveToPrevious();
        }
        return false;
    }

    public boolean moveToFirst() {
        if (mCursor != null) {
            return mCursor.moveToFirst();
        }
        return false;
    }

    public boolean moveToLast() {
        if (mCursor != null) {
            return mCursor.moveToLast();
        }
        return false;
    }

    @Override
    public Map<String, String> toMap() {
        if (mCursor == null) {
            return null;
        }

        // An empty cursor gives null instead of an empty map.
        if (mCursor.getCount() <= 0) {
            return null;
        }

        Map<String, String> data = new HashMap<String, String>();
        // Every column of the current row is read as a string, whatever its stored type.
        for (String coName : mCursor.getColumnNames()) {

            int index = mCursor.getColumnIndex(coName);
            data.put(coName, mCursor.getString(index));
        }
        return data;
    }

    /**
     * 获取字段值的序号
     *
     * @param key    key
     * @param cursor 指针
     * @return 序号，找不到时为 -1
     */
    private int getIndex(String key, Cursor cursor) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }

        if (cursor == null) {
            return -1;
        }

        int index = cursor.getColumnIndex(key);
        // getColumnIndex reports a missing column as a negative index; every such case becomes -1
        // here.
        if (index < 0) {
            return -1;
        } else {
            return index;
        }
    }

    @Override
    public Float getFloat(String key) {
        int index = getIndex(key, mCursor);
        if (index < 0) {
            // Returning null lets callers tell a missing column from a stored value.
            return null;
        }
        return mCursor.getFloat(index);
    }

    @Override
    public String getString(String key) {
        int index = getIndex(key, mCursor);
        if (index < 0) {
            return null;
        }
        return mCursor.getString(index);
    }

    @Override
    public Integer getInt(String key) {
        int index = getIndex(key, mCursor);
        if (index < 0) {
            return null;
        }
        return mCursor.getInt(index);
    }

    @Override
    public Long getLong(String key) {
        int index = getIndex(key, mCursor);
        if (index < 0) {
            return null;
        }
        return mCursor.getLong(index);
    }

    @Override
    public void close() {
        // Skips closing when already closed, and routes the close through
        // PlutoSqliteInstrumentation.cursorClose instead of calling mCursor.close().
        if (mCursor != null && !mCursor.isClosed()) {
            PlutoSqliteInstrumentation.cursorClose(mCursor);
        }
    }
}
