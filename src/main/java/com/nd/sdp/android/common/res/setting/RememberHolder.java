/*
 * Keeps integer settings in a private SharedPreferences file, with an in-memory map in front so
 * that each key is read from disk at most once while a context is available. init must run first
 * to store the application context weakly. Until then, or after that context is collected, getInt
 * returns the default without caching it, and putInt updates only the map. Writes go to the map
 * first and are then saved asynchronously with apply.
 */
package com.nd.sdp.android.common.res.setting;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum RememberHolder {
    INSTANCE;

    private static final String KEY_SHARED_NAME = "sdp_common_font";
    private WeakReference<Context> mContext;
    private Map<String,Integer> mCachedMap = new ConcurrentHashMap<>();
    
    public void init(Context context) {
        if (context != null) {
            Context appContext = context.getApplicationContext();
            // Only the first live context is kept, and later calls change nothing until the weak
            // reference has been cleared.
            if (mContext == null || mContext.get()==null) {
                mContext = new WeakReference<>(appContext);
            }
        }
    }
    
    private SharedPreferences getSharedPreferences() {
        if (mContext != null) {
            Context context = mContext.get();
            if (context != null) {
                return context.getSharedPreferences(KEY_SHARED_NAME, Context.MODE_PRIVATE);
            }
        }
        
        return null;
    }
    
    public int getInt(String key,int defValue) {
        if (mCachedMap.containsKey(key)) {
            return mCachedMap.get(key);
        }
        
        SharedPreferences pre = getSharedPreferences();
        
        int result = defValue;
        if (pre!=null) {
            result = pre.getInt(key, defValue);
            // A value is cached only when the preferences could be reached, so a default returned
            // before init is never pinned in the map.
            mCachedMap.put(key, result);
        }
        return result;
    }
    
    public void putInt(String key,int value) {
        // A put that matches the cached value returns before touching disk. A key not yet cached
        // is always written, even if the file already holds that value.
        if (mCachedMap.containsKey(key) && mCachedMap.get(key)==value) {
            return;
        }
        
        mCachedMap.put(key, value);
        
        SharedPreferences pre = getSharedPreferences();
        if (pre!=null) {
            pre.edit().putInt(key, value).apply();
        }
    }
}
