/*
 * Holds one process-wide map of resolved member names keyed by group and user, and synchronizes
 * every read, write and clear on the enum instance.
 */
package com.nd.module_im.group.helper.rules;

import java.util.HashMap;
import java.util.Map;

public enum  InjectGetterCacheManager {
    INSTANCE;

    /**
     * 群成员缓存map
     */
    protected Map<String, CharSequence> mGroupUserCache = new HashMap<String, CharSequence>();

    /**
     * 向缓存map中添加缓存
     * @param uid 用户id
     * @param name 名称
     */
    public synchronized void putGroupUserCache(String gid, String uid, CharSequence name) {
        // The field is protected and not final, so it is rebuilt here if it was set to null.
        if (null == mGroupUserCache) {
            mGroupUserCache = new HashMap<String, CharSequence>();
        }

        // The key joins group id and user id with '@', so gid "g1" and uid "u2" give "g1@u2"; a
        // later put for the same pair replaces the name.
        mGroupUserCache.put(gid + "@" + uid, name);
    }

    /**
     * 从缓存中获取数据
     * @param uid 用户id
     * @return 名称
     */
    public synchronized CharSequence getGroupUserCache(String gid, String uid) {
        if (null == mGroupUserCache) {
            mGroupUserCache = new HashMap<String, CharSequence>();
        }

        return mGroupUserCache.get(gid + "@" + uid);
    }

    /**
     * 清空缓存内容
     */
    public synchronized void clearGroupUserCache() {
        if (null != mGroupUserCache) {
            mGroupUserCache.clear();
        }
    }

}
