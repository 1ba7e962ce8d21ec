/*
 * Optional batch lookup; without it, ContactCacheManager.getContacts emits null.
 */
package com.nd.im.contactscache;

import java.util.List;

import rx.Observable;

public interface IContactsMemoryCache<T> {
    Observable<List<CacheValue<T>>> get(String[] uris);
}
