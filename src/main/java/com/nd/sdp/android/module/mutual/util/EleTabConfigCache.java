/*
 * Caches tab configuration strings by key in a shared-preference-backed cache. Writes can run
 * synchronously on the caller's thread, or asynchronously on the RxJava io scheduler, with the
 * result or error logged on the main thread. Reads are synchronous.
 */
package com.nd.sdp.android.module.mutual.util;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Tab配置缓存
 */
public class EleTabConfigCache {
    private static final String TAG = "eleTabConfigCache";
    private static final String CACHE_NAME_PREFIX = "eleTabConfig";
    /**
     * Built once when the class loads, so the application context must already be available on
     * first use.
     */
    private static final SharedPrefCache<String, String> cache = new SharedPrefCache<>(AppContextUtils.getContext(), CACHE_NAME_PREFIX, String.class);

    public static void updateCacheSync(String key, String tabConfig) {
        cache.put(key, tabConfig);
    }

    public static void updateCacheAsync(final String key, final String tabConfig) {

        // The write happens only after subscription runs on the io thread, so a getValue call made
        // right after updateCacheAsync may still see the old value.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EleTabConfigCache.updateCacheSync( key, tabConfig);
                subscriber.onNext("update cache success...");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Logger.i(TAG, s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any failure thrown by the put is only logged and is not reported back to the
                // caller.
                Logger.e(TAG, throwable.toString());
            }
        });

    }

    /**
     * Returns whatever the cache holds for the key; no default is applied here.
     */
    public static String getValue(String key) {
        return cache.get(key);
    }
}
