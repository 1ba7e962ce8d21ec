/*
 * Keeps user-limit results in a SharedPreferences-backed cache, keyed per current user and target
 * component, and treats entries as missing once their stored expiry time has passed. Writers call
 * updateCacheSync on the calling thread, or updateCacheAsync, which runs the same write on the IO
 * scheduler and logs the outcome on the main thread. Readers call getValue, which returns the
 * inner result only while it is still valid.
 */
package com.nd.edu.router.sdk.cache;

import com.nd.edu.router.sdk.module.UserLimitExpireCacheBean;
import com.nd.edu.router.sdk.module.UserLimitResultVo;
import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <p>Title: UserLimitExpireCache </p>
 * <p>Description: 按当前用户缓存用户限制结果，过期后失效</p>
 */

public class UserLimitExpireCache {
    private static final String TAG = "EleRouteCache";
    private static final String KEY = "ele_router_userlimit_expire_cache";
    private static final String CACHE_NAME = "ele_router_userlimit_expire";

    /**
     * A single static cache built when the class loads, using the application context; all methods
     * share it.
     */
    private static final SharedPrefCache<String, UserLimitExpireCacheBean> cache = new SharedPrefCache<>(
            AppContextUtil.getContext(), CACHE_NAME,
            UserLimitExpireCacheBean.class);

    public static void updateCacheSync(String targetCmpCode, UserLimitExpireCacheBean userLimitExpireCacheBean) {
        long uid = UCManager.getInstance().getCurrentUserId();
        // The key is plain concatenation: uid 1001 and code "abc" give
        // "ele_router_userlimit_expire_cache1001abc". Entries for other users are not removed.
        cache.put(KEY + uid + targetCmpCode, userLimitExpireCacheBean);
    }

    public static void updateCacheAsync(final String targetCmpCode, final UserLimitExpireCacheBean value){
        Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call( Subscriber<? super String> subscriber) {
                        updateCacheSync(targetCmpCode , value);
                        // Emits one message and no completion; the message is logged by the onNext
                        // action below.
                        subscriber.onNext("update cache success...");
                    }
                }).subscribeOn( Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Logger.i(TAG , s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure in the write reaches this handler and is only logged, so the
                        // caller is never told.
                        Logger.e(TAG , throwable.toString());
                    }
                });

    }

    public static UserLimitResultVo getValue(String targetCmpCode) {
        long uid = UCManager.getInstance().getCurrentUserId();
        UserLimitExpireCacheBean cacheBean = cache.get(KEY + uid + targetCmpCode);
        // Valid only while the expiry is positive and in the future. For example, an entry saved
        // with expireTime = now + 60000 is returned for the next 60 s and gives null afterwards;
        // an entry with expireTime 0 is never returned.
        if (cacheBean!=null  && cacheBean.getExpireTime()>0 &&  cacheBean.getExpireTime()>System.currentTimeMillis()) {
            return cacheBean.getUserLimitResultVo();
        }
        return null;
    }
}
