package nd.sdp.android.im.sdk.group.member;

import android.os.SystemClock;

import androidx.collection.LruCache;

/**
 * 有失效时间的LRU缓存：超过失效时间的项读取时视为不存在并移除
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
     * @param maxSize      最多缓存的项数
     * @param expireMillis 失效时间（毫秒）
     */
    public ExpiringLruCache(int maxSize, long expireMillis) {
        mCache = new LruCache<>(maxSize);
        mExpireMillis = expireMillis;
    }

    public V get(K key) {
        if (key == null) {
            return null;
        }
        Entry<V> entry = mCache.get(key);
        if (entry == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() - entry.time > mExpireMillis) {
            mCache.remove(key);
            return null;
        }
        return entry.value;
    }

    public void put(K key, V value) {
        if (key == null || value == null) {
            return;
        }
        mCache.put(key, new Entry<>(value, SystemClock.elapsedRealtime()));
    }

    public void evictAll() {
        mCache.evictAll();
    }
}
