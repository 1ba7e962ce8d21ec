/*
 * Adds a forced display-name lookup keyed by cache type.
 */
package com.nd.im.contactscache;

import androidx.annotation.NonNull;

import rx.Observable;

public interface IContactCacheExt {
    Observable<NameValue> getDisplayNameByForce(@NonNull ContactCacheType type, String key);
}
