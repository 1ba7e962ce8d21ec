package com.nd.hy.android.commons.cache.rx;

import com.nd.hy.android.commons.cache.ICache;

import java.util.List;

/**
 * 分层缓存: 按列表顺序查找, 前面的缓存层次更快
 */
abstract class BaseMultiCache<K, V> {

    protected final List<ICache<K, V>> mCacheList;

    public BaseMultiCache(List<ICache<K, V>> inCacheList) {
        this.mCacheList = inCacheList;
    }

    /**
     * 返回第一个命中的值, 没有时为 null;
     * result[0] 为命中缓存之前的层数, 即需要同步的缓存个数
     */
    protected V findValue(K key, int[] result) {
        for (int i = 0; i < mCacheList.size(); i++) {
            V value = mCacheList.get(i).get(key);
            if (value != null) {
                result[0] = i;
                return value;
            }
        }
        result[0] = 0;
        return null;
    }
}
