/*
 * Saves and reads the JsBridge allowed-address set as one string set in private SharedPreferences;
 * the download service writes it.
 */
package com.nd.smartcan.appfactory.script.webkit.security;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArraySet;

import java.util.Set;

/**
 * Description:轻应用白名单存储类
 */
public class JsBridgeAllowedListStorage {

    private static final String SP_NAME = "js_bridge_allowed_list";
    private static final String SP_LIST_KEY_NAME = "allowed_list";

    public static void applyData(Context context, Set<String> data) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(SP_LIST_KEY_NAME, data);
        editor.commit();
    }

    public static Set<String> getData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Returns an empty set when nothing has been stored yet. A set returned by
        // SharedPreferences must not be modified by the caller.
        return sp.getStringSet(SP_LIST_KEY_NAME, new ArraySet<String>());
    }
}
