/*
 * Process-wide in-memory cache of user records keyed by uid, backed by an LRU map that evicts the
 * least recently used user once full. The single instance is created lazily by getInstance, whose
 * constructor registers a local broadcast receiver that empties the cache when the current-user
 * broadcast arrives. Batch methods loop over the single-uid methods, and the batch lookup returns
 * an empty list rather than null on empty input.
 */
package com.nd.social3.org.internal.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.collection.LruCache;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.social3.org.UserInfo;
import com.nd.social3.org.util.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户信息缓存
 */
public class UserCache {

    private static final String TAG = "UserCache";

    private static volatile UserCache sInstance;

    private LruCache<Long, UserInfo> mUserLruCache;

    /**
     * With the default LruCache entry size of 1, this is the maximum number of cached users.
     */
    private static final int MAX_SIZE = 2018;

    /**
     * Double-checked creation on a volatile field; the Context is only used the first time, when
     * the receiver is registered.
     */
    public static UserCache getInstance(Context context) {
        if (null == sInstance) {
            synchronized (UserCache.class) {
                if (null == sInstance) {
                    sInstance = new UserCache(context);
                }
            }
        }
        return sInstance;
    }

    private UserCache(Context context) {
        mUserLruCache = new LruCache<>(MAX_SIZE);

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        // The action is the decimal text of a resource id, so broadcasters must use that same
        // string for the intent to match.
        intentFilter.addAction(String.valueOf(R.id.org_lb_current_uid_update));
        lbm.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "onReceive login action");

                // Evicting everything prevents users cached for a previous login from surviving a
                // change of current user.
                clear();
            }
        }, intentFilter);
    }

    public void clear() {
        mUserLruCache.evictAll();
    }

    /**
     * Null or empty input yields an immutable empty list; otherwise misses are dropped, so a list
     * of five uids with two cached returns two entries in input order.
     */
    public List<UserInfo> getUserInfo(List<Long> uids) {
        if (null!=uids&&uids.size()>0){
            List<UserInfo> result = new ArrayList<>(uids.size());
            // Each Long is unboxed for getUserInfo(long), so a null element in uids throws.
            for (Long uid : uids){
                UserInfo info = getUserInfo(uid);
                if (null!=info){
                    result.add(info);
                }
            }
            return result;
        }
        return Collections.emptyList();
    }

    /**
     * Returns null on a cache miss.
     */
    public UserInfo getUserInfo(long uid) {
        return mUserLruCache.get(uid);
    }

    public void remove(List<Long> uids) {
        if (null!=uids&&uids.size()>0){
            for (Long uid : uids){
                remove(uid);
            }
        }
    }

    public void remove(long uid) {
        mUserLruCache.remove(uid);
    }

    /**
     * Null info is ignored; putting an existing uid replaces the old entry and marks it most
     * recently used.
     */
    public void update(UserInfo info) {
        if (null!=info) {
            mUserLruCache.put(info.getUid(), info);
        }
    }

    public void update(List<UserInfo> list) {
        if (null != list&&list.size()>0) {
            for (UserInfo info : list) {
                update(info);
            }
        }
    }
}
