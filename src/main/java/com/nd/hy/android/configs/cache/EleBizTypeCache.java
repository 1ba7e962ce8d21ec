/*
 * Stores one biz-type string under a fixed key in a SharedPrefCache named ele_configs_biz_type,
 * using a single static cache. updateCacheSync writes on the calling thread, updateCacheAsync runs
 * that same write on the RxJava io scheduler and logs the result on the main thread, and getValue
 * reads the entry back.
 */
package com.nd.hy.android.configs.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 缓存项目BizType
 */
public class EleBizTypeCache {

    private static final String CACHE_NAME = "ele_configs_biz_type";
    private static final String KEY = "ele_biz_type";
    private static final String TAG = "EleBizTypeCache";
    private static final SharedPrefCache<String, String> cache =
            new SharedPrefCache<>(AppContextUtil.getContext(), CACHE_NAME, String.class);

    public static void updateCacheSync(String value) {
        // A null value is stored as the empty string, so after updateCacheSync(null) getValue
        // returns "" and a null write can't be told apart from writing "".
        if(null == value) {
            value = "";
        }
        cache.put(KEY, value);
    }

    /**
     * Goes through updateCacheSync, so the null-to-empty rule holds here too; the call returns
     * before the write is done.
     */
    public static void updateCacheAsync(final String value) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                updateCacheSync(value);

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

    public static String getValue() {
        return cache.get(KEY);
    }

}
