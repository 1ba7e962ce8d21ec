package com.nd.module_im.common.utils;

/**
 * 有失效时间的LRU缓存：超过失效时间的项读取时视为不存在并移除（即联系人缓存的
 * {@link com.nd.im.contactscache.utils.ExpiringLruCache}）
 */
public class ExpiringLruCache<K, V> extends com.nd.im.contactscache.utils.ExpiringLruCache<K, V> {

    /**
     * @param maxSize      最多缓存的项数
     * @param expireMillis 失效时间（毫秒）
     */
    public ExpiringLruCache(int maxSize, long expireMillis) {
        super(maxSize, expireMillis);
    }
}
