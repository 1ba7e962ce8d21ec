/*
 * Singleton wrapper over one private SharedPreferences file, offering typed get and put by key.
 * The Context given to the first getInstance call opens the file, and later contexts are ignored.
 * Each put commits at once, so the new value can be read right after the call returns.
 */
package com.nd.android.mycontact.common;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class OrgTreePrefs {

    private static final String PREFS_FILE = "org_tree_setting";
    /**
     * Static, but set in the constructor, so it stays null until getInstance has run once.
     */
    private static SharedPreferences sp;

    /**
     * Key name offered to callers; nothing in this class reads it.
     */
    public final static String LOAD_LOCAL_TIME = "load_local_time";


    private static OrgTreePrefs instance;
    public static OrgTreePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new OrgTreePrefs(context);
        }
        return instance;
    }

    private OrgTreePrefs(Context context) {
        sp = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public void putString(String key, String v){
        // commit writes to disk on the calling thread, and its boolean success result is dropped
        // here.
        sp.edit().putString(key,v).commit();
    }

    public String getString(String key, String defValue){
        return sp.getString(key,defValue);
    }

    public void putBoolean(String key, boolean b){
        sp.edit().putBoolean(key,b).commit();
    }

    public boolean getBoolean(String key, boolean defValue){
        return sp.getBoolean(key,defValue);
    }

    public void putLong(String key, long v){
        sp.edit().putLong(key,v).commit();
    }

    public long getLong(String key, long defValue){
        return sp.getLong(key,defValue);
    }

    public void putInt(String key, int v){
        sp.edit().putInt(key,v).commit();
    }

    public int getInt(String key, int defValue){
        return sp.getInt(key,defValue);
    }

    public void putFloat(String key, float v){
        sp.edit().putFloat(key,v).commit();
    }

    public float getFloat(String key, float defValue){
        return sp.getFloat(key,defValue);
    }
}
