/*
 * Stores one ProjectKey under a single fixed key in a SharedPrefCache named ele_configs_appkey,
 * through static methods over one shared cache instance. updateCacheSync writes on the calling
 * thread. updateCacheAsync hands the same write to the RxJava io scheduler and logs the success
 * message or the error on the main thread. getValue reads the entry that either write left.
 */
package com.nd.hy.android.configs.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.configs.data.model.ProjectKey;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 缓存项目Appkey 、BizType、ProjectId
 */
public class EleAppkeyCache {

    private static final String CACHE_NAME = "ele_configs_appkey";
    private static final String KEY = "ele_appkey_rc2";
    private static final String TAG = "EleAppkeyCache";
    /**
     * Built when the class is first loaded, so AppContextUtil.getContext() must already return the
     * application context by then.
     */
    private static final SharedPrefCache<String, ProjectKey> cache =
            new SharedPrefCache<>(AppContextUtil.getContext(), CACHE_NAME, ProjectKey.class);

    public static void updateCacheSync(ProjectKey value) {
        cache.put(KEY, value);
    }

    /**
     * Returns before the write runs, so a getValue right after this call may still see the
     * previous value.
     */
    public static void updateCacheAsync(final ProjectKey value) {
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

    public static ProjectKey getValue() {
        return cache.get(KEY);
    }
    
}
