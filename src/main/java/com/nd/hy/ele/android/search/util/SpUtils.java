/*
 * Persists lists of strings, such as the search history, in a private SharedPreferences file named
 * by NAME, storing each list as a JSON array string under its key. getSp opens the file lazily
 * through the application context from ResUtils and caches it in a static field, so the first call
 * needs that context. getStringList always returns a new list, empty when the key is absent or its
 * stored value is empty.
 */
package com.nd.hy.ele.android.search.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * sp 工具类
 */
public class SpUtils {

    private static final String TAG = "SpUtils";
    private static final String NAME = "ele-search";

    private static SharedPreferences sSp;

    public static SharedPreferences getSp() {
        if (sSp == null) {
            sSp = ResUtils.getContext().getSharedPreferences(NAME, Activity.MODE_PRIVATE);
        }
        return sSp;
    }

    private static final String KEY_X_SEARCH_HISTORY = "x_search_history";

    public static void putXSearchHistory(List<String> xSearchHistory) {
        putStringList(KEY_X_SEARCH_HISTORY, xSearchHistory);
    }

    public static List<String> getXSearchHistory() {
        return getStringList(KEY_X_SEARCH_HISTORY);
    }

    public static void putStringList(String name, List<String> values) {
        String value = null;
        // A null list stores null under the key, which getStringList reads back as an empty list;
        // a failure while building the JSON also leaves value null.
        if (values != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (String item : values) {
                    jsonArray.put(item);
                }
                value = jsonArray.toString();
            } catch (Throwable e) {
                e.printStackTrace();
                LogHandler.w(TAG, "putStringList error, " + e);
            }
        }
        // apply() writes to disk in the background, but the new value is visible to later reads
        // through the same SharedPreferences at once.
        getSp().edit().putString(name, value).apply();
    }

    public static List<String> getStringList(String name) {
        List<String> values = new ArrayList<>();
        String value = getSp().getString(name, null);
        LogHandler.w(TAG, "getStringList, value=" + value);
        if (!TextUtils.isEmpty(value)) {
            try {
                // A stored ["a","b"] becomes a list of a then b; if parsing fails partway, the
                // items already added are kept in the returned list.
                JSONArray jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.getString(i);
                    values.add(item);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogHandler.w(TAG, "getStringList error, " + e);
            }
        }
        return values;
    }

}
