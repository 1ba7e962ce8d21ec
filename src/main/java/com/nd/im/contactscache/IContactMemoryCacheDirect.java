/*
 * Optional synchronous reads; ContactCacheManager uses them only when a cache implements this
 * interface.
 */
package com.nd.im.contactscache;

import androidx.annotation.Nullable;

import java.util.List;

public interface IContactMemoryCacheDirect<T> {
    @Nullable T getContact(String uri);
    @Nullable <T> List<CacheValue<T>> getContacts(String[] uris);
    @Nullable NameValue getName(String uri);
}
