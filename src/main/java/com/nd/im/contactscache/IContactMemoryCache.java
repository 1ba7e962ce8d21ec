/*
 * Per-type cache contract: removal and clearing, a synchronous cache read, and Observable lookups
 * of a contact, its display name and a keep-action name stream.
 */
package com.nd.im.contactscache;

import rx.Observable;

/**
 * Name: IContactMemoryCache
 * <p/>
 * Description: 联系人缓存
 * -----------------------------------------------------------------------------------
 */
public interface IContactMemoryCache<T> {
    void remove(String uri);
    void clear();
    T getFromCache(String uri);
    Observable<CacheValue<T>> get(String uri);
    Observable<NameValue> getDisplayName(String uri);
    Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String uri);
}
