package com.nd.android.im.orgtree_ui.cache;

import android.os.SystemClock;
import android.util.LruCache;

/**
 * 带过期时间的 LRU 缓存：超过 maxSize 时淘汰最久未用的，放入超过 expireTime 毫秒的值视为不存在
 */
public class ExpiringLruCache<K, V> {

    private final LruCache<K, Entry<V>> mCache;
    private final long mExpireTime;

    private static final class Entry<V> {
        final V value;
        final long time;

        Entry(V value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    public ExpiringLruCache(int maxSize, long expireTime) {
        mCache = new LruCache<>(maxSize);
        mExpireTime = expireTime;
    }

    /**
     * @return 值，没有或已过期时为 null（过期的同时移除）
     */
    public synchronized V get(K key) {
        Entry<V> entry = mCache.get(key);
        if (entry == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() - entry.time > mExpireTime) {
            mCache.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized V put(K key, V value) {
        Entry<V> old = mCache.put(key, new Entry<>(value, SystemClock.elapsedRealtime()));
        return old == null ? null : old.value;
    }

    public synchronized V remove(K key) {
        Entry<V> old = mCache.remove(key);
        return old == null ? null : old.value;
    }

    public synchronized void evictAll() {
        mCache.evictAll();
    }
}
