/*
 * Keeps values in a ConcurrentHashMap under the key that each value supplies through getKey.
 * Adding replaces any value that has the same key, null values and null keys are dropped with a
 * warning for the latter, and a null lookup key returns null instead of reaching the map, which
 * rejects null keys.
 */
package com.nd.android.im.chatroom_sdk.cache;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AbstractCache<E, T extends ICacheData<E>>  {

    public AbstractCache() {

    }

    private ConcurrentHashMap<E, T> mCachedDatas = new ConcurrentHashMap<>();

    public void addListToCache(List<T> dataList) {
        if(ArrayUtils.isEmpty(dataList)) {
            return;
        }

        // Iterating over a copy keeps the loop off the caller's list, so changes to that list do
        // not disturb it.
        List<T> copyList = new ArrayList<>(dataList);
        for (T data : copyList) {
            addCache(data);
        }
    }

    public void addCache(T data) {
        if (data == null) {
            return;
        }
        E key = data.getKey();
        if (key == null) {
            ChatLog.w(getClass().getSimpleName(), "input data but key is null:" + data);
            return;
        }

        // Removing first makes the stored key the new value's own key object; between the two
        // calls a reader on another thread can briefly find no entry.
        mCachedDatas.remove(key);

        mCachedDatas.put(key, data);
    }

    public void remove(E  key) {
        mCachedDatas.remove(key);
    }

    public T get(E key) {
        return key == null ? null : mCachedDatas.get(key);
    }

    public void clear() {
        mCachedDatas.clear();
    }

    public boolean isEmpty() {
        return mCachedDatas.isEmpty();
    }

    public int size() {
        return mCachedDatas.size();
    }
}
