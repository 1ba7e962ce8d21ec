/*
 * A HashMap of Serializable values that also keeps a persistence flag for each key stored through
 * the three-argument put. It can copy the flagged entries into a new map.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.io.Serializable;
import java.util.HashMap;

public class ExtendData extends HashMap<String, Serializable> {

    public <T extends Serializable> T get(final String key, final Class<? extends Serializable> clazz) {
        // The cast is unchecked, so a value of another type fails with ClassCastException where
        // the caller uses it.
        return (T) get(key);
    }

    HashMap<String, Boolean> mPersistentMap = new HashMap<>();

    public Serializable put(String key, Serializable value, boolean isPersistent) {
        // HashMap's own two-argument put leaves this flag map alone, so a key first stored as
        // persistent stays persistent after a plain overwrite.
        mPersistentMap.put(key, isPersistent);
        return super.put(key, value);
    }

    public boolean isPersistent(String key) {
        if (mPersistentMap != null && key != null && mPersistentMap.containsKey(key)) {
            return mPersistentMap.get(key);
        }
        return false;
    }

    /**
     * Copies every key flagged persistent through the three-argument put, with its current value.
     * A key removed since then comes back as null.
     */
    public ExtendData getPersistentData() {
        ExtendData persistentData = new ExtendData();
        if (mPersistentMap != null && !mPersistentMap.isEmpty()) {
            for (String key : mPersistentMap.keySet()) {
                if (isPersistent(key)) {
                    // The copy uses the two-argument put, so its keys carry no flags, and calling
                    // getPersistentData on the copy yields an empty map.
                    persistentData.put(key, get(key));
                }
            }
        }
        return persistentData;
    }

}
