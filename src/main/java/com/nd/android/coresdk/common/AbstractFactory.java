package com.nd.android.coresdk.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A keyed registry: subclasses register one value per key and look it up again. Null keys and
 * values are not stored.
 */
public abstract class AbstractFactory<K, V> {
    protected final Map<K, V> mMap = new ConcurrentHashMap<>();

    /**
     * Keeps the first value registered under a key; false when the key was taken.
     */
    public boolean register(K key, V value) {
        if (key == null || value == null || mMap.containsKey(key)) {
            return false;
        }
        return ((ConcurrentHashMap<K, V>) mMap).putIfAbsent(key, value) == null;
    }

    /**
     * Stores the value under the key whether or not the key was taken; false for a null key or
     * value.
     */
    public boolean replace(K key, V value) {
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

    public V remove(K key) {
        if (key == null) {
            return null;
        }
        return mMap.remove(key);
    }

    public boolean contains(K key) {
        return key != null && mMap.containsKey(key);
    }

    public void clear() {
        mMap.clear();
    }
}
