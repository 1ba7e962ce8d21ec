/*
 * Optional forced name lookup, detected by ContactCacheManager through instanceof.
 */
package com.nd.im.contactscache;

import rx.Observable;

public interface IContactMemoryCacheDirectExt<T> {
    Observable<NameValue> getDisplayNameByForce(String uri);
}
