package com.nd.sdp.android.serviceloader;

import rx.Observable;

/**
 * The implementations of one service, in the order their provider lists them.
 */
public interface ServiceLoader<S> extends Iterable<S> {

    /**
     * The implementations of an extension of the service, created when the observable is
     * subscribed to.
     */
    Observable<S> extIterator(Class<? extends S> extService);
}
