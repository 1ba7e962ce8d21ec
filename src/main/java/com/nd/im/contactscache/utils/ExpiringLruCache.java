package com.nd.im.contactscache.utils;

import android.os.SystemClock;

import androidx.collection.LruCache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An LRU cache whose entries also expire: get returns null for an entry older than the expiry
 * time (and drops it).
 */
public class ExpiringLruCache<K, V> {

    private final LruCache<K, Entry<V>> mCache;
    private final long mExpireMillis;

    private static final class Entry<V> {
        final V value;
        final long time;

        Entry(V value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    /**
     * @param maxSize      the most entries kept
     * @param expireMillis how long an entry stays valid
     */
    public ExpiringLruCache(int maxSize, long expireMillis) {
        mCache = new LruCache<>(maxSize);
        mExpireMillis = expireMillis;
    }

    private boolean isExpired(Entry<V> entry) {
        return SystemClock.elapsedRealtime() - entry.time > mExpireMillis;
    }

    public V get(K key) {
        if (key == null) {
            return null;
        }
        Entry<V> entry = mCache.get(key);
        if (entry == null) {
            return null;
        }
        if (isExpired(entry)) {
            mCache.remove(key);
            return null;
        }
        return entry.value;
    }

    public V put(K key, V value) {
        if (key == null || value == null) {
            return null;
        }
        Entry<V> old = mCache.put(key, new Entry<>(value, SystemClock.elapsedRealtime()));
        return old == null ? null : old.value;
    }

    public V remove(K key) {
        if (key == null) {
            return null;
        }
        Entry<V> old = mCache.remove(key);
        return old == null ? null : old.value;
    }

    /**
     * A copy of the entries not yet expired, ordered from least to most recently used.
     */
    public Map<K, V> snapshot() {
        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, Entry<V>> item : mCache.snapshot().entrySet()) {
            if (!isExpired(item.getValue())) {
                result.put(item.getKey(), item.getValue().value);
            }
        }
        return result;
    }

    public void evictAll() {
        mCache.evictAll();
    }
}
