package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

/**
 * Description：数据扩展类
 */
public class ExtendData extends HashMap<String, Serializable> {

    /**
     * Per-key persistence flag. Only the three-argument put writes here; keys added through the
     * inherited put have no entry, so isPersistent reports false for them.
     */
    HashMap<String, Boolean> mPersistentMap = new HashMap<>();

    /**
     * 获取扩展数据
     *
     * @param key  扩展数据key
     * @param type 写入类型
     * @param <T>  主类型
     * @return 指定类型数据
     */
    public <T extends Serializable> T get(String key, Class<? extends Serializable> type) {
        return (T) super.get(key);
    }

    /**
     * Records the flag before storing the value. Putting the same key again overwrites both the
     * flag and the value.
     */
    public Serializable put(String key, Serializable object, boolean persistent) {
        mPersistentMap.put(key, persistent);
        return super.put(key, object);
    }

    public boolean isPersistent(String key) {
        // A null or unknown key gives false. The stored Boolean is unboxed.
        if (mPersistentMap != null && key != null && mPersistentMap.containsKey(key)) {
            return mPersistentMap.get(key);
        }
        return false;
    }

    /**
     * Builds a new map from the keys flagged persistent in mPersistentMap. The copy is filled with
     * the two-argument put, so its own flag map stays empty.
     */
    public ExtendData getPersistentData() {
        ExtendData extendData = new ExtendData();

        if (mPersistentMap != null && !mPersistentMap.isEmpty()) {
            Set<String> keys = mPersistentMap.keySet();
            for (String key : keys) {
                if (isPersistent(key)) {
                    extendData.put(key, get(key));
                }
            }
        }
        return extendData;
    }

}
