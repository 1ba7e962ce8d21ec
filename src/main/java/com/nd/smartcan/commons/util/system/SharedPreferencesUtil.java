package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写。put* 同步提交并返回是否成功, apply* 异步提交
 */
public class SharedPreferencesUtil {

    private final SharedPreferences mPreferences;

    /**
     * 使用以包名命名的文件
     */
    public SharedPreferencesUtil(Context context) {
        this(context, context.getPackageName());
    }

    public SharedPreferencesUtil(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    /**
     * 不存在时返回 ""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public boolean putBoolean(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean putInt(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    public boolean putLong(String key, long value) {
        return mPreferences.edit().putLong(key, value).commit();
    }

    public boolean clear() {
        return mPreferences.edit().clear().commit();
    }

    public void applyPutString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void applyPutBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void applyPutInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void applyPutLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void applyClear() {
        mPreferences.edit().clear().apply();
    }
}
