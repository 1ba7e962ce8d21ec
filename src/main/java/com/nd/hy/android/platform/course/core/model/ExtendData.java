/*
 * A string-keyed map of Serializable values with a parallel map of per-key persistence flags.
 * getPersistentData copies out just the entries flagged persistent.
 */
package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public class ExtendData extends HashMap<String, Serializable> {


    HashMap<String, Boolean> mPersistentMap = new HashMap<String, Boolean>();

    /**
     * clz is not consulted and the cast is unchecked, so a wrong type only fails where the caller
     * uses the result.
     */
    public <T extends Serializable> T get(String key, Class<? extends Serializable> clz) {
        return (T) get(key);
    }

    /**
     * Only this overload records a flag; entries added with the plain put count as not persistent.
     */
    public Serializable put(String key, Serializable value, boolean isPersistent) {
        mPersistentMap.put(key, isPersistent);
        return super.put(key, value);
    }

    public boolean isPersistent(String key) {
        // A key with no recorded flag, or a null key, counts as not persistent.
        if (null == mPersistentMap || null == key || !mPersistentMap.containsKey(key)) {
            return false;
        }
        return mPersistentMap.get(key);
    }

    public ExtendData getPersistentData() {
        ExtendData target = new ExtendData();
        if (null == mPersistentMap || mPersistentMap.isEmpty()) {
            return target;
        }

        Set<String> needCopy = mPersistentMap.keySet();
        for (String key : needCopy) {
            if (isPersistent(key)) {
                // This is the two-argument HashMap put, so the copy holds the values but carries
                // no persistence flags of its own.
                target.put(key, get(key));
            }
        }
        return target;
    }
}
