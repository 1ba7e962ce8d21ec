package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A keyed registry: subclasses register one value per key and look it up again. Null keys and
 * values are not stored.
 */
public abstract class AbstractFactory<K, V> {
    protected final Map<K, V> mMap = new ConcurrentHashMap<>();

    /**
     * Stores the value under the key, replacing an earlier one; false for a null key or value.
     */
    public boolean register(K key, V value) {
        if (key == null || value == null) {
            return false;
        }
        mMap.put(key, value);
        return true;
    }

    public V get(K key) {
        if (key == null) {
            return null;
        }
        return mMap.get(key);
    }
}
