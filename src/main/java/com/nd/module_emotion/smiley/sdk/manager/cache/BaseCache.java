/*
 * Base for in-memory caches that keep one entry per user and environment pair; each subclass
 * creates the map in its constructor.
 */
package com.nd.module_emotion.smiley.sdk.manager.cache;

import android.text.TextUtils;

import java.util.Map;

public abstract class BaseCache<M> {
    protected Map<String, M> mCache;

    /**
     * 生成userId+env的key
     * @param userId
     * @param env
     * @return
     */
    protected static String genUserEnvKey(long userId, String env) {
        // Returns null unless userId is positive and env is non-empty; for example, 42 and "prod"
        // give "42+::+prod".
        return userId > 0 && !TextUtils.isEmpty(env) ?
                userId + "+::+" + env
                : null;
    }
}
