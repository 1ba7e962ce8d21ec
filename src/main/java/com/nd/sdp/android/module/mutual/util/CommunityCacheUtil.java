/*
 * Caches community channel data per user in shared preferences. One entry under a fixed key holds
 * a HashMap from user id to the JSON text of a CommunityChannelsVo, written with Jackson; every
 * update reads the whole map, replaces one user's text and writes the map back. updateCacheAsync
 * runs that update on the io scheduler for the current user and logs the outcome on the main
 * thread.
 */
package com.nd.sdp.android.module.mutual.util;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.module.mutual.model.CommunityChannelsVo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 社区缓存数据
 */

public class CommunityCacheUtil {
    public static final String TAG = "CommunityCacheUtil";
    private static final SharedPrefCache<String, HashMap> cache;
    private static final String CACHE_NAME = "ele_mf_community_cache";
    private static final String KEY = "ele_mf_show_community";
    private static ObjectMapper mapper = new ObjectMapper();


    static {
        // Built when the class loads, so AppContextUtil must already have a context by the first
        // use of any method here.
        cache = new SharedPrefCache<String, HashMap>(AppContextUtil.getContext(), CACHE_NAME, HashMap.class);
    }



    private static HashMap getCache(){
        return cache.get(KEY);
    }

    public static void setCache(HashMap map){
        cache.put(KEY, map);
    }

    public static void updateCacheSync(long userId, CommunityChannelsVo communityChannelsVo) {
        HashMap<Long, String> hashMap = getCache();
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        String community = null;
        try {
            // If serialization fails the error is logged and null is stored for the user, which
            // getCache(long) later reports as no data.
            community = mapper.writeValueAsString(communityChannelsVo);
        } catch (JsonProcessingException e) {
            Log.i(TAG,e.getMessage());
        }
        hashMap.put(userId, community);
        setCache(hashMap);
    }

    public static void updateCacheAsync(final CommunityChannelsVo communityChannelsVo) {
        Observable.OnSubscribe onSubscribe = new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The user id is read at run time on the io thread, not when updateCacheAsync is
                // called.
                updateCacheSync(UCManager.getInstance().getCurrentUserId(), communityChannelsVo);
                subscriber.onNext("update cache success...");
            }
        };

        // Errors that reach the subscriber are only logged, so callers get no failure signal.
        Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

    public static CommunityChannelsVo getCache(long userId) {
        CommunityChannelsVo communityChannelsVo = null;
        HashMap<Long, String> hashMap = getCache();
        if (hashMap == null) {
            return null;
        }

        // A missing map, a missing user and empty text all give null, as does JSON that fails to
        // parse into CommunityChannelsVo.
        if (hashMap.get(userId) == null) {
            return null;
        }

        String community = hashMap.get(userId);

        if (TextUtils.isEmpty(community)) {
            return null;
        }
        try {
            communityChannelsVo = mapper.readValue(community, CommunityChannelsVo.class);
        } catch (IOException e) {
            Log.i(TAG,e.getMessage());
        }
        return communityChannelsVo;
    }

}
