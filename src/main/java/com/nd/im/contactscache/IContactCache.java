/*
 * Declares the type-routed lookups that ContactCacheManager implements. Reactive calls return
 * Observables of names or contacts for one key or many. The nullable getName, getContact and
 * getContactsDirect answer synchronously.
 */
package com.nd.im.contactscache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.List;

import rx.Observable;

public interface IContactCache {
    <T> IContactMemoryCache<T> getCache(@NonNull ContactCacheType type);

    /**
     * The ExceptKey variants emit only names flagged as real, never the key fallback.
     */
    Observable<CharSequence> getDisplayNameExceptKey(@NonNull ContactCacheType type, String key);
    Observable<NameValue> getDisplayNameValue(@NonNull ContactCacheType type, String key);
    Observable<CharSequence> getDisplayName(@NonNull ContactCacheType type, String key);
    Observable<CharSequence> getDisplayNameKeepAction(@NonNull ContactCacheType type, String key);
    Observable<List<Pair<String, CharSequence>>> getDisplayNamesExceptKey(@NonNull ContactCacheType type, @NonNull String[] keys);
    Observable<List<Pair<String, NameValue>>> getDisplayNames(@NonNull ContactCacheType type, @NonNull String[] keys);
    <T> Observable<List<CacheValue<T>>> getContacts(@NonNull ContactCacheType type,String[] keys);
    @Nullable NameValue getName(@NonNull ContactCacheType type, String key);
    @Nullable <T> T getContact(@NonNull ContactCacheType type, String key);
    @Nullable <T> List<CacheValue<T>> getContactsDirect(@NonNull ContactCacheType type, @NonNull String[] keys);
}
