/*
 * Records wall-clock start and end times per string key, so that getCost can report the
 * milliseconds between a startTime and an endTime for the same key. Both calls share one map and
 * each creates the entry on first use, so either one may come first.
 */
package com.nd.component;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TimeTickRecord {

    private Map<String, Item> mItems = new HashMap<String, Item>();

    /**
     * Null or empty keys are skipped. Calling it again for a key overwrites only its start time.
     */
    public void startTime(String... keys) {
        for (String key : keys) {
            if(TextUtils.isEmpty(key)) {
                continue;
            }
            Item item = mItems.get(key);
            if(item == null) {
                item = new Item();
                mItems.put(key, item);
            }
            item.nStart = System.currentTimeMillis();
        }
    }

    public void endTime(String... keys) {
        for (String key : keys) {
            if(TextUtils.isEmpty(key)) {
                continue;
            }
            Item item = mItems.get(key);
            if(item == null) {
                item = new Item();
                mItems.put(key, item);
            }
            item.nEnd = System.currentTimeMillis();
        }
    }

    /**
     * An unknown key gives -1. A key with only one side recorded keeps 0 for the other side.
     */
    public long getCost(String key) {
        Item item = mItems.get(key);
        if(item == null) {
            return -1;
        }

        return item.nEnd - item.nStart;
    }

    /**
     * The map is replaced rather than cleared, so a key set returned earlier by getKeys still
     * shows the old keys.
     */
    public void reset() {
        if(mItems.size() > 0) {
            mItems = new HashMap<String, Item>();
        }
    }

    public Set<String> getKeys() {
        return mItems.keySet();
    }

    class Item {
        long nStart = 0;
        long nEnd = 0;
    }

}
