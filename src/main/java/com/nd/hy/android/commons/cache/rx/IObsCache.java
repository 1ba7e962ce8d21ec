package com.nd.hy.android.commons.cache.rx;

import com.nd.hy.android.commons.cache.ICache;

import rx.Observable;

/**
 * 以 Observable 形式访问的键值缓存
 */
interface IObsCache<K, V> {

    Observable<V> put(K key, V value);

    Observable<V> get(K key);

    Observable<V> get(K key, V defaultValue);

    Observable<V> remove(K key);

    Observable clear();

    /**
     * 同步访问的缓存
     */
    ICache<K, V> syncAlways();

    ICache<K, V> sync();
}
