package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

/**
 * A data store: bind reads the cache and then the network, query reads the cache only, network asks the
 * server, saveToDisk keeps what the server sent.
 */
public interface BaseStore<T> {

    Observable<T> bind();

    Observable<T> query();

    Observable<T> network();

    void saveToDisk(T t);
}
