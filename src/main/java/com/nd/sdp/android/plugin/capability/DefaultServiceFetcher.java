/*
 * Default IServiceFetcher that exposes the annotation-loaded implementations of a type as an
 * Observable.
 */
package com.nd.sdp.android.plugin.capability;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

import rx.Observable;

public class DefaultServiceFetcher implements IServiceFetcher{
    @Override
    public <S> Observable<S> fetch(final Class<S> clazz) {
        // The loader runs when fetch is called, and the Observable emits the implementations in
        // iteration order.
        final Iterator<S> iterator = AnnotationServiceLoader.load(clazz).iterator();
        return Observable.from(new Iterable<S>() {
            @Override
            public Iterator<S> iterator() {
                return iterator;
            }
        });
    }
}
