/*
 * Two-level in-memory cache of EmotionPackage objects: an outer map keyed by user and environment,
 * and an inner map keyed by package id. save creates the inner map on demand and replaces any
 * package with the same id. find and remove return quietly when the key, the id or the inner map
 * is missing. A non-positive userId or an empty env gives a null key, so all three methods then do
 * nothing.
 */
package com.nd.module_emotion.smiley.sdk.manager.cache;

import android.text.TextUtils;

import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionPackage;

import java.util.HashMap;
import java.util.Map;

public class EmotionPackageCache extends BaseCache<Map<String, EmotionPackage>> {
    public EmotionPackageCache() {
        mCache = new HashMap<>();
    }

    /**
     * 从缓存中获取
     * @param pkgId
     * @param userId
     * @param env
     * @return
     */
    public EmotionPackage find(String pkgId, long userId, String env) {
        String key = genUserEnvKey(userId, env);
        if (!TextUtils.isEmpty(pkgId) &&
                !TextUtils.isEmpty(key) &&
                mCache.containsKey(key)) {
            Map<String, EmotionPackage> pkg = mCache.get(key);
            if (pkg.containsKey(pkgId)) {
                // A null result means no such user, env or id is cached.
                return pkg.get(pkgId);
            }
        }

        return null;
    }

    /**
     * 保存到缓存中
     * @param ep
     * @param userId
     * @param env
     */
    public void save(EmotionPackage ep, long userId, String env) {
        String key = genUserEnvKey(userId, env);
        if (!TextUtils.isEmpty(key) && ep != null && !TextUtils.isEmpty(ep.getPkgId())) {
            Map<String, EmotionPackage> pkg;
            if (!mCache.containsKey(key)) {
                pkg = new HashMap<>();
                mCache.put(key, pkg);
            } else {
                pkg = mCache.get(key);
            }

            // The same pkgId overwrites; for example, saving two packages with id p1 keeps only
            // the later one.
            pkg.put(ep.getPkgId(), ep);
        }
    }

    /**
     * 删除缓存
     * @param ep
     * @param userId
     * @param env
     */
    public void remove(EmotionPackage ep, long userId, String env) {
        if (ep == null) return;
        // Uses the package's id; the overload below treats an empty id as a no-op.
        remove(ep.getPkgId(), userId, env);
    }

    /**
     * 删除缓存
     * @param pkgId
     * @param userId
     * @param env
     */
    public void remove(String pkgId, long userId, String env) {
        String key = genUserEnvKey(userId, env);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(pkgId)) {
            if (!mCache.containsKey(key))
                return;
            Map<String, EmotionPackage> pkg = mCache.get(key);
            if (pkg.containsKey(pkgId)) {
                // The inner map stays under its key even when this leaves it empty.
                pkg.remove(pkgId);
            }
        }
    }
}
