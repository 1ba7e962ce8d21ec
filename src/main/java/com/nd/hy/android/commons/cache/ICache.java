package com.nd.hy.android.commons.cache;

/**
 * 键值缓存
 */
public interface ICache<K, V> {

    /**
     * 放入并返回值
     */
    V put(K key, V value);

    /**
     * 没有时为 null
     */
    V get(K key);

    V get(K key, V defaultValue);

    /**
     * 移除并返回原值
     */
    V remove(K key);

    void clear();

    /**
     * 距离上次写入是否已超过 maxIdleTime 毫秒; 没有该键时为 true
     */
    boolean isOutOfDate(K key, long maxIdleTime);
}
