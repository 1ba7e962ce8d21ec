/*
 * A HashMap of serializable values that also records, for each key, whether the value is
 * persistent. The three-argument put fills both maps, and getPersistentData copies out only the
 * entries flagged true.
 */
package com.nd.hy.android.course.download.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Description : 扩展数据结构 (区分持久不持久的数据)
 */
public class ExtendData extends HashMap<String, Serializable> {

    HashMap<String, Boolean> mPersistentMap = new HashMap<>();

    /**
     * Keys stored through the plain inherited put have no flag, so isPersistent reports them as
     * false.
     */
    public Serializable put(String key, Serializable value, boolean persistent) {
        mPersistentMap.put(key, persistent);
        return super.put(key, value);
    }

    /**
     * The result is an unchecked cast to the caller's type, so a mismatch fails at the caller with
     * ClassCastException.
     */
    public <T extends Serializable> T get(String key,Class<? extends Serializable> dest) {
        return (T) get(key);
    }

    public boolean isPersistent(String key) {
        if (mPersistentMap != null && key != null && mPersistentMap.containsKey(key)) {
            return mPersistentMap.get(key);
        }
        return false;
    }

    public ExtendData getPersistentData() {
        ExtendData data = new ExtendData();
        if (mPersistentMap != null && !mPersistentMap.isEmpty()) {
            for (String key : mPersistentMap.keySet()) {
                if (isPersistent(key)) {
                    // Example: after put("a", x, true) and put("b", y, false), the copy holds only
                    // "a". The copy uses the plain put, so its own flags are empty.
                    data.put(key, get(key));
                }
            }
        }
        return data;
    }
}
