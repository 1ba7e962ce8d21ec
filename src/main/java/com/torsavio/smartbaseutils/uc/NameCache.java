/*
 * Resolves a user id to a display name and wraps that lookup in an RxJava Observable. The enum's
 * single constant holds one in-memory map of fetched UserInfo records, shared by every caller and
 * guarded by locking on the map itself. getUserNameObservable runs getUserNickNameSync on a
 * three-thread pool, retries failures and hands the name to the Android main thread. destroy
 * empties the map so later lookups query the organisation service again.
 */
package com.torsavio.smartbaseutils.uc;

import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 获取用户名称的缓存类
 *
 */
public enum NameCache {
    instance;
    String TAG = "NameCache";

    /**
     * Backs subscribeOn below, so at most three name lookups run at the same time.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(3);
    /**
     * Holds only users the organisation service actually returned; ids with no user are not stored
     * and are looked up again on each call.
     */
    private HashMap<String, UserInfo> userCache = new HashMap<>();

    public Observable<String> getUserNameObservable(final String id) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Skips the lookup when the subscriber is already unsubscribed, so no result is
                // computed for a caller that has left.
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    try {
                        long st = System.currentTimeMillis();
                        String nameStr = getUserNickNameSync(id);

                        AppDebugUtils.get().logd(TAG, "getUserNameObservable cost = " + (System.currentTimeMillis() - st));

                        subscriber.onNext(nameStr);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        // The error goes through the retry operator below before the subscriber
                        // sees it, so one failure does not reach the caller at once.
                        subscriber.onError(e);

                        AppDebugUtils.get().loges(TAG, "@gn getUserNameObservable error" + e);
                    }
                }
            }
        }).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // RxJava numbers attempts from 1, so attempts 1 to 3 are retried and the error
                // from the fourth run is passed on.
                if (integer > 3) {
                    return false;
                } else {
                    return true;
                }
            }
        }).subscribeOn(Schedulers.from(executorService))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (userCache != null) {
            // Locks on the same map as getUserNickNameSync, so a clear cannot interleave with a
            // get or put.
            synchronized (userCache) {
                userCache.clear();
            }
        }
    }

    public String getUserNickNameSync(String userId) throws OrgException, DaoException {
        UserInfo user;
        // The lock is held only for the map access and not for the network call, so two threads
        // that miss at the same time may both fetch the user, and the later put replaces the
        // earlier one.
        synchronized (userCache) {
            user = userCache.get(userId);
        }
        if (user == null) {
            // Long.parseLong throws NumberFormatException for an id that is not numeric, which
            // reaches onError and the retry in the same way as a service failure.
            user = Org.getIOrgManager().getUserInfo(0, Long.parseLong(userId));

            if (user != null) {
                synchronized (userCache) {
                    userCache.put(userId, user);
                }
            }

        }
        if (user == null) {
            // With no user record, the raw id is shown as the name.
            return userId;
        } else {
            final String language = ClientResourceUtils.getAppMafAcceptLanguage();
            // A Chinese language setting picks the first non-empty of nickname, real name and org
            // user code. Example: nickname "" and real name "Li" gives "Li".
            if (language.startsWith("zh")) {
                if (!TextUtils.isEmpty(user.getNickName())) {
                    return user.getNickName();
                } else if (!TextUtils.isEmpty(user.getRealName())) {
                    return user.getRealName();
                } else if (!TextUtils.isEmpty(user.getOrgUserCode())) {
                    return user.getOrgUserCode();
                }
            } else {
                // Other languages decide on the pinyin fields, but the value returned is the
                // non-pinyin nickname or real name.
                if (!TextUtils.isEmpty(user.getNickNamePinyin())) {
                    return user.getNickName();
                } else if (!TextUtils.isEmpty(user.getRealNamePinyin())) {
                    return user.getRealName();
                } else if (!TextUtils.isEmpty(user.getOrgUserCode())) {
                    return user.getOrgUserCode();
                }
            }

            // Reached when all three fields are empty, so the result can be empty or null.
            return user.getNickName();
        }
    }

}
