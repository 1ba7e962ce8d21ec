package com.nd.sdp.android.plugin.capability;

import rx.Observable;

/**
 * Finds an implementation of a service, in the host or in a plugin.
 */
public interface IServiceFetcher {
    <S> Observable<S> fetch(Class<S> clazz);
}
