/*
 * A string-keyed read-through cache that keeps values in an ExpiringLruCache and fetches misses
 * from an IDataProvider. The two Observable getters return a hit at once with Observable.just. On
 * a miss they call the provider on the io scheduler and deliver the value on the Android main
 * thread. The forced-refresh variant can emit the cached value first and then the fresh one. A
 * null from the provider becomes an onError in the Observable paths, so null is never cached.
 * getValue and getValueFromCache are blocking and run on the caller's thread.
 */
package com.nd.android.im.orgtree_ui.cache.impl;

import com.nd.android.im.orgtree_ui.cache.ExpiringLruCache;
import com.nd.android.im.orgtree_ui.cache.ICache;
import com.nd.android.im.orgtree_ui.cache.IDataProvider;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseCache<T> implements ICache {
    /**
     * Used with DEFAULT_CACHE_SIZE (100 entries) by the one-argument constructor; 60 * 60 * 1000
     * gives 3,600,000.
     */
    public static final long DEFAULT_EXPIRE_TIME = 60 * 60 * 1000; //默认为1个小时
    public static final int DEFAULT_CACHE_SIZE = 100;
    /**
     * Holds every cached value; all four read paths consult it, and only non-null provider results
     * are put into it.
     */
    private ExpiringLruCache<String, T> mExpiringLruCache;
    /**
     * Called on every miss and on every forced refresh; it may throw, and the callers turn that
     * into onError or rethrow it.
     */
    private IDataProvider<T> mDataProvider;

    public BaseCache(IDataProvider<T> dataProvider){
        mExpiringLruCache = new ExpiringLruCache<>(DEFAULT_CACHE_SIZE, DEFAULT_EXPIRE_TIME);
        this.mDataProvider = dataProvider;
    }

    public BaseCache(int cacheSize, long expiredTime, IDataProvider<T> dataProvider) {
        mExpiringLruCache = new ExpiringLruCache<>(cacheSize, expiredTime);
        mDataProvider = dataProvider;
    }

    @Override
    public Observable<T> getforceRefreshWithoutSubOn(final String key){
        return Observable.<T>create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    final T value = mDataProvider.get(key);
                    if (value == null){
                        throw new RuntimeException("data is null");
                    }
                    mExpiringLruCache.put(key, value);
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<T> get(String key) {
        // A hit is emitted synchronously on the subscriber's thread. Only a miss is moved to io
        // and back to the main thread.
        T cached = mExpiringLruCache.get(key);
        if (cached != null){
            return Observable.just(cached);
        }else {
            return getforceRefreshWithoutSubOn(key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }


    @Override
    public Observable<T> get(final String key, boolean forceRefresh) {
        // Without forceRefresh this behaves exactly like get(key).
        if (!forceRefresh){
            return get(key);
        }

        //优先返回缓存数据，此后再从数据源重新获取并且缓存，若缓存不存在，则直接从数据源获取
        return Observable.merge(Observable.just(mExpiringLruCache.get(key))
                                         .filter(new Func1<T, Boolean>() {
                                             @Override
                                             public Boolean call(T t) {
                                                 return t != null;
                                             }
                                         }),
                                Observable.<T>create(new Observable.OnSubscribe<T>() {
                                    @Override
                                    public void call(Subscriber<? super T> subscriber) {
                                        try {
                                            final T value = mDataProvider.get(key);
                                            if (value == null){
                                                throw new RuntimeException("data is null");
                                            }
                                            mExpiringLruCache.put(key, value);
                                            subscriber.onNext(value);
                                            subscriber.onCompleted();
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                            subscriber.onError(e);
                                        }
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        );

    }

    @Override
    public T getValue(String key) throws Exception {
        // Unlike the Observable paths, a null from the provider is returned as null and not
        // cached. Provider exceptions propagate to the caller.
        T cached = mExpiringLruCache.get(key);
        if (cached != null){
            return cached;
        }else {
            T value = mDataProvider.get(key);
            if (value != null) {
                mExpiringLruCache.put(key, value);
            }
            return value;
        }
    }

    @Override
    public T getValueFromCache(String key) {
        // Never calls the provider; returns null for a key that is missing or that the underlying
        // cache no longer holds.
        return mExpiringLruCache.get(key);
    }
}
