package com.nd.hy.e.train.certification.data.store;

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
