/*
 * Small helpers that read intent and bundle extras with fallbacks and check bundle names, build
 * type, strings, lists and maps. The two static checks need no instance; the rest are instance
 * methods.
 */
package com.nd.android.react.wrapper.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Utils {
    public static boolean isSkinBundle(String bundle) {
        // Matches any name ending in skin.bundle, for example "blue_skin.bundle". A null name
        // gives false.
        return bundle != null && bundle.endsWith("skin.bundle");
    }

    public static boolean isRelease(Context context) {
        // A release build is one whose application flags lack FLAG_DEBUGGABLE.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public String getStringExtra(Intent intent, String key, String defaultValue) {
        if (intent != null) {
            // A null intent or a missing key leaves the default value in place.
            defaultValue = intent.getStringExtra(key) != null
                    ? intent.getStringExtra(key) : defaultValue;
        }
        return defaultValue;
    }

    public ArrayList<String> getListExtra(Intent intent, String key, String defaultValue) {
        ArrayList<String> list;
        if (intent == null) {
            list = new ArrayList<>();
        } else {
            list = intent.getStringArrayListExtra(key) == null ? new ArrayList<String>() : intent.getStringArrayListExtra(key);
        }

        // An empty or absent list gets the default as its only element. For example, with no extra
        // and default "main" the result is ["main"]; a null default gives an empty list.
        if (list.isEmpty() && defaultValue != null) {
            list.add(defaultValue);
        }
        return list;
    }

    public String getStringExtra(Bundle bundle, String key, String defaultValue) {
        if (bundle != null) {
            defaultValue = bundle.getString(key) != null
                    ? bundle.getString(key) : defaultValue;
        }
        return defaultValue;
    }

    public ArrayList<String> getListExtra(Bundle bundle, String key, String defaultValue) {
        ArrayList<String> list;
        if (bundle == null) {
            list = new ArrayList<>();
        } else {
            list = bundle.getStringArrayList(key) == null ? new ArrayList<String>() : bundle.getStringArrayList(key);
        }

        if (list != null && list.isEmpty() && defaultValue != null) {
            list.add(defaultValue);
        }
        return list;
    }

    /**
     * A null key gives an empty list rather than one holding null.
     */
    public ArrayList<String> getSimpleList(String key) {
        ArrayList<String> list = new ArrayList<>();
        if (key != null) {
            list.add(key);
        }
        return list;
    }

    public boolean isValidMap(Map<String, Object> map) {
        return map != null && !map.isEmpty();
    }

    public boolean isValidList(List<String> list) {
        // Valid only when the list is non-null, non-empty and holds no null or empty string, so
        // ["a", ""] fails.
        return list != null && !list.isEmpty() && !list.contains("") && !list.contains(null);
    }

    public boolean isValidString(String str) {
        // Rejects null and the empty string; a string of only spaces still passes.
        return str != null && !"".equals(str);
    }
}
