/*
 * Adapts one ICache to the reactive IObsCache interface: each operation wraps the matching cache
 * call so it runs only when subscribed, and both sync accessors return the same wrapped cache.
 */
package com.nd.hy.android.commons.cache.rx;

import com.nd.hy.android.commons.cache.ICache;

import rx.Observable;
import rx.Subscriber;

class SingleCache<K, V> implements IObsCache<K, V> {

    private ICache<K, V> mCache;

    public SingleCache(ICache<K, V> cache) {
        this.mCache = cache;
    }

    @Override
    public Observable<V> put(final K key, final V value) {
        // Defer delays the put until subscription, so every subscriber repeats it; the emitted
        // item is what the cache's put returns.
        return Observable.defer(() -> Observable.just(mCache.put(key, value)));
    }

    @Override
    public Observable<V> get(final K key) {
        return Observable.defer(() -> Observable.just(mCache.get(key)));
    }

    @Override
    public Observable<V> get(final K key, final V defaultValue) {
        return Observable.defer(() -> Observable.just(mCache.get(key, defaultValue)));
    }

    @Override
    public Observable<V> remove(final K key) {
        return Observable.defer(() -> Observable.just(mCache.remove(key)));
    }

    @Override
    public Observable clear() {
        // Emits one null item after clearing, so subscribers get onNext before completion.
        return Observable.create(subscriber -> {
            mCache.clear();
            subscriber.onNext(null);
            subscriber.onCompleted();
        });
    }

    @Override
    public ICache<K, V> syncAlways() {
        return mCache;
    }

    @Override
    public ICache<K, V> sync() {
        return mCache;
    }
}
