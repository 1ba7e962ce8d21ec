/*
 * Keeps one appkey string per project in a SharedPrefCache named eleConfigProjectAppkeyCache,
 * using the project id itself as the entry key. updateCacheSync writes on the calling thread,
 * updateCacheAsync runs that write on the RxJava io scheduler and logs success or the error on the
 * main thread, and getValue looks up the entry for a project id.
 */
package com.nd.hy.android.configs.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 缓存项目Appkey
 */
public class EleProjectAppkeyCache {

    private static final String CACHE_NAME_PREFIX = "eleConfigProjectAppkeyCache";
    private static final String TAG = "EleProjectAppkeyCache";
    /**
     * The context comes from AppContextUtils at class load, so it must be available before this
     * class is first used.
     */
    private static final SharedPrefCache<String, String> cache =
            new SharedPrefCache<>(AppContextUtils.getContext(), CACHE_NAME_PREFIX, String.class);

    /**
     * Unlike EleBizTypeCache, null is not turned into an empty string here; it goes to cache.put
     * as is.
     */
    public static void updateCacheSync(String projectId, String value) {
        cache.put(projectId, value);
    }

    public static void updateCacheAsync(final String projectId, final String value) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                updateCacheSync(projectId, value);

                subscriber.onNext("update cache success...");
            }
        }).subscribeOn(Schedulers.io())//在IO线程中写入缓存
                .observeOn(AndroidSchedulers.mainThread())//需要执行任务后的动作，执行的线程
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Logger.i(TAG, s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(TAG, throwable.toString());
                    }
                });
    }

    public static String getValue(String projectId) {
        return cache.get(projectId);
    }

}
