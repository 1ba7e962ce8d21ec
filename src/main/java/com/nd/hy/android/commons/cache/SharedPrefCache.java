package com.nd.hy.android.commons.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;

/**
 * 存放在 SharedPreferences 中的缓存, 值以 JSON 保存, 并记录每个键的写入时间
 */
public class SharedPrefCache<K, V> implements ICache<K, V> {

    private static final String TAG = "SharedPrefCache";
    private static final String TIME_SUFFIX = "__time";

    private final SharedPreferences mPreferences;
    private final Class<V> mValueClass;

    public SharedPrefCache(Context context, String name, Class<V> valueClass) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mValueClass = valueClass;
    }

    @Override
    public V put(K key, V value) {
        if (value == null) {
            remove(key);
            return null;
        }
        try {
            String json = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
            mPreferences.edit()
                    .putString(String.valueOf(key), json)
                    .putLong(key + TIME_SUFFIX, System.currentTimeMillis())
                    .apply();
        } catch (IOException e) {
            Log.w(TAG, "put " + key + " failed", e);
        }
        return value;
    }

    @Override
    public V get(K key) {
        String json = mPreferences.getString(String.valueOf(key), null);
        if (json == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, mValueClass);
        } catch (IOException e) {
            Log.w(TAG, "get " + key + " failed", e);
            return null;
        }
    }

    @Override
    public V get(K key, V defaultValue) {
        V value = get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public V remove(K key) {
        V old = get(key);
        mPreferences.edit().remove(String.valueOf(key)).remove(key + TIME_SUFFIX).apply();
        return old;
    }

    @Override
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    @Override
    public boolean isOutOfDate(K key, long maxIdleTime) {
        long time = mPreferences.getLong(key + TIME_SUFFIX, -1);
        return time < 0 || System.currentTimeMillis() - time > maxIdleTime;
    }
}
