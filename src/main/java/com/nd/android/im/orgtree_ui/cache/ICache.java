package com.nd.android.im.orgtree_ui.cache;

import rx.Observable;

/**
 * 按 key 缓存的数据，缓存没有或过期时向数据提供者取
 */
public interface ICache<T> {

    /**
     * 不读缓存，直接向数据提供者取（取到后放入缓存），不指定线程
     */
    Observable<T> getforceRefreshWithoutSubOn(String key);

    Observable<T> get(String key);

    /**
     * @param forceRefresh 为 true 时不读缓存
     */
    Observable<T> get(String key, boolean forceRefresh);

    /**
     * 同步取值：缓存没有时向数据提供者取
     */
    T getValue(String key) throws Exception;

    /**
     * 只读缓存，没有或过期时为 null
     */
    T getValueFromCache(String key);
}
