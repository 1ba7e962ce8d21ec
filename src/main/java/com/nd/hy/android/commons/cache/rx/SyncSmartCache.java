/*
 * Layered cache over an ordered list of caches. Writes, removals and clears go to every layer in
 * list order. Reads look the key up through findValue, then copy a hit back into the leading
 * layers on the io scheduler without waiting. Entries are never reported as expired.
 */
package com.nd.hy.android.commons.cache.rx;

import com.nd.hy.android.commons.cache.ICache;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 同步智能缓存对象。
 * 该对象会在查询有效缓存成功后，快速同步缓存至缓存的层次中
 *
 */
class SyncSmartCache<K, V> extends BaseMultiCache<K, V> implements ICache<K, V> {

    public SyncSmartCache(List<ICache<K, V>> inCacheList) {
        super(inCacheList);
    }

    @Override
    public V put(K key, V value) {
        Observable.from(mCacheList)
                .doOnNext(kvCache -> kvCache.put(key, value))
                .subscribe();
        return value;
    }

    @Override
    public V get(K key) {

        // This single-element array is an out-parameter that findValue fills; its count limits how
        // many leading caches receive the value, e.g. 2 means the first two.
        int[] result = new int[1];
        V value = findValue(key, result);
        if (value != null && result[0] > 0) {
            //同步数据
            Observable.from(mCacheList)
                    .subscribeOn(Schedulers.io())
                    .limit(result[0])
                    .map(cache -> cache.put(key, value))
                    .subscribe();
        }

        return value;
    }

    @Override
    public V get(K key, V defaultValue) {

        int[] result = new int[1];
        V value = findValue(key, result);
        if (value != null) {

            if (result[0] > 0) {
                //同步数据
                Observable.from(mCacheList)
                        .subscribeOn(Schedulers.io())
                        .limit(result[0])
                        .map((cache) -> cache.put(key, value))
                        .subscribe();
            }
            return value;
        }

        return defaultValue;
    }

    @Override
    public V remove(K key) {

        // Returns the result from the last cache in the list; with an empty list, last() throws
        // NoSuchElementException.
        return Observable.from(mCacheList)
                .map(cache -> cache.remove(key))
                .toBlocking()
                .last();
    }

    @Override
    public void clear() {
        Observable.from(mCacheList)
                .subscribe(cache -> cache.clear());
    }

    /**
     * 分层缓存不做过期判断
     */
    @Override
    public boolean isOutOfDate(K key, long maxIdleTime) {
        return false;
    }
}
