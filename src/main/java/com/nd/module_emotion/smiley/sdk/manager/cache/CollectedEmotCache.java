/*
 * Keeps, in memory, each user and environment's collected emoticon codes as one ordered,
 * duplicate-free list under the genUserEnvKey key. Writes go through acquireList, which creates
 * the list the first time a key is used. Reads return false or null for a key never written.
 * saveAll appends in the given order, save puts a code at the front, and remove and clear act only
 * on an existing list. clear empties the list but keeps its key, so getEmotCodes then returns an
 * empty list rather than null.
 */
package com.nd.module_emotion.smiley.sdk.manager.cache;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏表情cache
 */
public class CollectedEmotCache extends BaseCache<UniqueLinkList<String>>{

    public CollectedEmotCache() {
        mCache = new HashMap<>();
    }

    /**
     * 是否已经收藏指定的表情符
     * @param userId
     * @param env
     * @return
     */
    public boolean hasEmotCode(String emotCode, long userId, String env) {
        if (TextUtils.isEmpty(emotCode) || userId == 0 || TextUtils.isEmpty(env)) {
            return false;
        }
        String key = genUserEnvKey(userId, env);
        if (!mCache.containsKey(key)) return false;
        // Matching uses the list's compare, which acquireList sets to String.equals.
        return mCache.get(key).contains(emotCode);
    }

    /**
     * 获取收藏的表情符list
     * @param userId
     * @param env
     * @return
     */
    public List<String> getEmotCodes(long userId, String env) {
        if (userId == 0 || TextUtils.isEmpty(env)) return null;
        String key = genUserEnvKey(userId, env);
        if (!mCache.containsKey(key)) return null;
        // Returns a new ArrayList copy, so a caller changing it leaves the cache untouched.
        return mCache.get(key).list();
    }

    /**
     * 保存收藏的表情符list
     *
     * @param emotCodeList
     * @param userId
     * @param env
     */
    public void saveAll(List<String> emotCodeList, long userId, String env) {
        if (emotCodeList == null
                || emotCodeList.isEmpty()
                || userId == 0
                || TextUtils.isEmpty(env))
            return;
        // Codes already held are skipped, and new ones append in input order; for example, a
        // cached [a] plus [b, a, c] becomes [a, b, c].
        UniqueLinkList<String> list = acquireList(genUserEnvKey(userId, env));
        list.addAll(emotCodeList);
    }

    /**
     * 保存一个收藏符code
     *
     * @param emotCode
     * @param userId
     * @param env
     */
    public void save(String emotCode, long userId, String env) {
        if (TextUtils.isEmpty(emotCode) || userId == 0 || TextUtils.isEmpty(env))
            return;
        UniqueLinkList<String> list = acquireList(genUserEnvKey(userId, env));
        // The newest code goes first, but an existing code keeps its place; for example, [a, b]
        // stays [a, b] after saving b, and saving c gives [c, a, b].
        list.addFirst(emotCode);
    }

    /**
     * 获取缓存列表
     *
     * @param key
     * @return
     */
    private UniqueLinkList<String> acquireList(String key) {
        UniqueLinkList<String> list;
        if (!mCache.containsKey(key)) {
            // compare receives a stored non-null element as l, because contains and remove skip
            // null entries, so l.equals(r) cannot hit a null receiver.
            list = new UniqueLinkList<String>() {
                @Override
                public boolean compare(String l, String r) {
                    return l.equals(r);
                }
            };
            mCache.put(key, list);
        } else {
            list = mCache.get(key);
        }
        return list;
    }

    /**
     * 从收藏表情符缓存中删除指定的表情符
     *
     * @param emotCode
     * @param userId
     * @param env
     */
    public void remove(String emotCode, long userId, String env) {
        if (TextUtils.isEmpty(emotCode) || userId == 0 || TextUtils.isEmpty(env))
            return;
        String key = genUserEnvKey(userId, env);
        if (!mCache.containsKey(key))
            return;

        UniqueLinkList<String> codes = mCache.get(key);
        // Deletes every entry equal to the code, not just the first.
        codes.remove(emotCode);
    }

    /**
     * 清空key对应的缓存列表
     *
     * @param userId
     * @param env
     */
    public void clear(long userId, String env) {
        if (userId == 0 || TextUtils.isEmpty(env))
            return;
        String key = genUserEnvKey(userId, env);
        if (!mCache.containsKey(key))
            return;
        UniqueLinkList<String> linkList = mCache.get(key);
        // The list is emptied but stays mapped to its key.
        linkList.clear();
    }
}
