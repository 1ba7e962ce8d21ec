/*
 * Caches each user's ProjectStudyTypes as a Jackson JSON string, all users held in one HashMap
 * stored under a single shared-preference key. An update loads the whole map, creates it if
 * absent, replaces that user's entry and writes the whole map back. A read loads the map and
 * parses the user's string. Any missing map, missing entry or failed parse yields null.
 */
package com.nd.sdp.android.module.mutual.util;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NativeCacheUtil {
    public static final String TAG = "NativeCacheUtil";

    /**
     * One shared mapper serves both serialization and parsing.
     */
    private static ObjectMapper mapper = new ObjectMapper();
    private static final String CACHE_NAME = "ele_mf_project_types_cache";
    private static final String KEY = "ele_mf_project_types";
    /**
     * Values are stored as a raw HashMap, so entries come back untyped and are cast to String on
     * read.
     */
    private static final SharedPrefCache<String, HashMap> cache = new SharedPrefCache<>(AppContextUtil.getContext(), CACHE_NAME, HashMap.class);

    private static HashMap getCache() {
        return cache.get(KEY);
    }

    public static void setCache(HashMap maps){
        cache.put(KEY, maps);
    }

    public static void updateCacheSync(String user_id, ProjectStudyTypes projectStudyTypes) {
        HashMap cacheMaps = getCache();
        if(cacheMaps == null){
            cacheMaps = new HashMap();
        }
        String tmp = null;
        try {
            // If serialization fails, tmp stays null and null is stored for the user, which
            // getCache(user_id) then reports as no cache.
            tmp = mapper.writeValueAsString(projectStudyTypes);
        } catch (JsonProcessingException e) {
            Log.i(TAG, e.getMessage());
        }
        // An existing entry for the same user id is overwritten; other users' entries are kept.
        cacheMaps.put(user_id, tmp);
        setCache(cacheMaps);
    }


    public static void updateCacheAsync(final String user_id, final ProjectStudyTypes projectStudyTypes) {

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                NativeCacheUtil.updateCacheSync(user_id, projectStudyTypes);
                // Runs on the io thread; the log line is delivered on the main thread by
                // observeOn.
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
                        Logger.e(TAG, throwable.toString());
                    }
                });

    }

    public static ProjectStudyTypes getCache(String user_id) {
        HashMap cacheMaps = getCache();
        if(cacheMaps == null){
            return null;
        }
        // Relies on updateCacheSync having stored every value as a JSON string.
        String tmp = (String)cacheMaps.get(user_id);
        // Both a missing entry and an empty string mean nothing is cached for this user.
        if(TextUtils.isEmpty(tmp)){
            return null;
        }
        ProjectStudyTypes types = null;
        try {
            types = mapper.readValue(tmp, ProjectStudyTypes.class);
        } catch (IOException e) {
            // A parse failure is only logged, so types stays null and the caller sees the same
            // result as a cache miss.
            Log.i(TAG, e.getMessage());
        }
        return types;
    }
}
