/*
 * Walks a list of row maps one position at a time and reads typed values from the current row.
 * index starts at -1, before the first row, and checkOk guards every read by requiring a non-empty
 * list and an index inside it. Position changes and reads run under one lock, while getCount reads
 * the list size directly without it.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于内存数据范型集合类型的{@link ICursor}实现类
 * 此类线程安全、支持在UI窗体主线程操作
 *
 */
public class ListCursor implements ICursor {
    /**
     * Holds the caller's list by reference, so size changes made through that list are seen by
     * getCount and checkOk.
     */
    private List<HashMap<String, String>> mSourceList = null;
    private Object lock = new Object();
    /**
     * Current row position: -1 means before the first row, and valid rows run from 0 to
     * getCount()-1.
     */
    private int index = -1;

    /**
     * 构造函数
     *
     * @param source 数据源
     */
    public ListCursor(List<HashMap<String, String>> source) {
        mSourceList = source;
    }

    @Override
    public int getCount() {
        if (mSourceList == null) {
            return 0;
        }

        return mSourceList.size();
    }

    //============================= 更新游标位置相关
    public boolean hasNext() {
        synchronized (lock) {
            if (mSourceList == null) {
                return false;
            }

            if (!checkOk()) {
                return false;
            }

            final int count = this.getCount();
            return index < (count - 1);
        }
    }

    @Override
    public boolean moveToNext() {
        synchronized (lock) {
            if (mSourceList == null) {
                return false;
            }

            // From the initial -1 position the range check is skipped, so the first call can step
            // to row 0. On an empty list count-1 is -1, so the step below is refused.
            if (index != -1) {
                if (!checkOk()) {
                    return false;
                }
            }

            final int count = this.getCount();
            // For example, with 3 rows index goes -1, 0, 1, 2 over three calls; the fourth call
            // returns false and leaves index at 2.
            if (index < (count - 1)) {
                index++;
                return true;
            }

            return false;
        }
    }

    public boolean moveToPrevious() {
        synchronized (lock) {
            if (mSourceList == null) {
                return false;
            }

            if (!checkOk()) {
                return false;
            }

            // Stops at row 0 and never moves back to -1.
            if (index > 0) {
                index--;
                return true;
            }

            return false;
        }
    }

    public boolean moveToFirst() {
        synchronized (lock) {
            if (mSourceList == null) {
                return false;
            }

            if (!checkOk()) {
                return false;
            }

            index = 0;
            return true;
        }
    }

    public boolean moveToLast() {
        synchronized (lock) {
            if (mSourceList == null) {
                return false;
            }

            if (!checkOk()) {
                return false;
            }

            index = this.getCount() - 1;
            return true;
        }
    }

    /**
     * A valid position needs a non-null, non-empty list and 0 <= index <= count-1; with 3 rows,
     * both index 3 and index -1 fail.
     */
    private boolean checkOk() {
        if (mSourceList == null) {
            return false;
        }

        final int count = this.getCount();
        if (count == 0) {
            return false;
        }

        return index >= 0 && index <= (count - 1);
    }

    //============================= 取出对象相关
    @Override
    public Map<String, String> toMap() {
        synchronized (lock) {
            if (!checkOk()) {
                return null;
            }

            HashMap<String, String> rtn = mSourceList.get(index);
            if (rtn != null) {
                // Returns a shallow clone, so callers can change the map without altering the
                // stored row; a null row entry gives null.
                return (Map<String, String>) rtn.clone();
            }

            return null;
        }
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        // A null or empty key returns null without taking the lock.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            if (!checkOk()) {
                return null;
            }

            HashMap<String, String> temp = mSourceList.get(index);
            if (temp != null) {
                // Parses on every call. An absent key passes null to Float.valueOf, which throws
                // NullPointerException, while non-numeric text throws NumberFormatException.
                return Float.valueOf(temp.get(key));
            }

            return null;
        }
    }

    @Override
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            if (!checkOk()) {
                return null;
            }

            HashMap<String, String> temp = mSourceList.get(index);
            if (temp != null) {
                return temp.get(key);
            }

            return null;
        }
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            if (!checkOk()) {
                return null;
            }

            HashMap<String, String> temp = mSourceList.get(index);
            if (temp != null) {
                // Both non-integer text and an absent key, whose value is null, end in
                // NumberFormatException.
                return Integer.valueOf(temp.get(key));
            }

            return null;
        }
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            if (!checkOk()) {
                return null;
            }

            HashMap<String, String> temp = mSourceList.get(index);
            if (temp != null) {
                // As with getInt, non-numeric text and an absent key both throw
                // NumberFormatException.
                return Long.valueOf(temp.get(key));
            }

            return null;
        }
    }

    @Override
    public void close() {
        // Runs under lock and clears the list given to the constructor.
        synchronized (lock) {
            if (mSourceList != null) {
                mSourceList.clear();
            }
        }
    }
}
