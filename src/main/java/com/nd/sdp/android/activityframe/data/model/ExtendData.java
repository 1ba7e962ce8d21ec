/*
 * A HashMap of serializable values that keeps a side map of per-key persistent flags. The
 * three-argument put stores a value and its flag, and isPersistent reads the flag back.
 * getPersistentData walks the flags and copies each flagged key with its current value into a new
 * map.
 */
package com.nd.sdp.android.activityframe.data.model;

import java.io.Serializable;
import java.util.HashMap;

public class ExtendData extends HashMap<String, Serializable> {

    /**
     * Only the three-argument put writes here. The inherited two-argument put and remove leave any
     * earlier flag in place.
     */
    HashMap<String, Boolean> mPersistentMap = new HashMap<>();

    /**
     * The type comes only from the caller's T. The cast is unchecked, so a wrong T fails with
     * ClassCastException where the caller assigns the result.
     */
    public <T extends Serializable> T get(String key, Class<? extends Serializable> clazz) {
        return (T) get(key);
    }

    public Serializable put(String key, Serializable value, boolean isPersistent) {
        // Calling again with false clears persistence for that key while still storing the value.
        mPersistentMap.put(key, isPersistent);
        return super.put(key, value);
    }

    public boolean isPersistent(String key) {

        if (mPersistentMap == null || key == null) {
            return false;
        }

        if (mPersistentMap.containsKey(key)) {
            // Only keys stored through the three-argument put reach this line, so the unboxed
            // Boolean is not null.
            return mPersistentMap.get(key);
        } else {
            return false;
        }
    }

    /**
     * Copies every key flagged persistent by the three-argument put, with its current value. The
     * copy holds no flags of its own.
     */
    public ExtendData getPersistentData() {
        ExtendData persistentData = new ExtendData();
        if (mPersistentMap != null && !mPersistentMap.isEmpty()) {
            for (String key : mPersistentMap.keySet()) {
                if (isPersistent(key)) {
                    // A flagged key that was later removed is still copied, with a null value.
                    persistentData.put(key, get(key));
                }
            }
        }
        return persistentData;
    }
}
