/*
 * Keeps BizExt objects in memory under name_localMsgId keys, in a concurrent map inside the object
 * obtained through Instance.get, so BizExtManager can skip database reads. A null argument turns
 * every method into a no-op or a null return, and clear empties the whole map.
 */
package com.nd.android.coresdk.databiz.bizExt;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class BizExtCache implements Clearable {
    private final ConcurrentHashMap<String, BizExt> mCache = new ConcurrentHashMap<>();

    static BizExtCache getInstance() {
        return Instance.get(BizExtCache.class);
    }

    void save(String name, String localMsgId, BizExt bizExt) {
        if (name == null || localMsgId == null || bizExt == null) {
            return;
        }
        mCache.put(getKey(name, localMsgId), bizExt);
    }

    BizExt get(String name, String localMsgId) {
        if (name == null || localMsgId == null) {
            return null;
        }
        return mCache.get(getKey(name, localMsgId));
    }

    void remove(String name, String localMsgId) {
        if (name == null || localMsgId == null) {
            return;
        }
        mCache.remove(getKey(name, localMsgId));
    }

    /**
     * Scans all keys and drops each one whose text contains localMsgId; for example, id "m9"
     * removes both "star_m9" and "like_m9". ConcurrentHashMap allows removing entries while
     * iterating its key set.
     */
    void removeAll(String localMsgId) {
        if (localMsgId == null) {
            return;
        }
        Set<String> keys = mCache.keySet();
        for (String key : keys) {
            if (key.contains(localMsgId)) {
                mCache.remove(key);
            }
        }
    }

    private String getKey(String name, String localMsgId) {
        return name + "_" +localMsgId;
    }

    @Override
    public void clear() {
        mCache.clear();
    }
}
