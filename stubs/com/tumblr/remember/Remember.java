// Stand-in for Tumblr's Remember (com.tumblr:remember, not served by Maven Central): a static
// key-value store over one SharedPreferences file named at init.
package com.tumblr.remember;

import android.content.Context;
import android.content.SharedPreferences;

public final class Remember {

    private static SharedPreferences sPrefs;

    private Remember() {
    }

    public static synchronized Remember init(Context context, String sharedPrefsName) {
        if (context == null || sharedPrefsName == null) {
            throw new RuntimeException("Remember needs a context and a preferences name");
        }
        sPrefs = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        return new Remember();
    }

    private static SharedPreferences prefs() {
        if (sPrefs == null) {
            throw new RuntimeException("Remember.init() was not called");
        }
        return sPrefs;
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String fallback) {
        return prefs().getString(key, fallback);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int fallback) {
        return prefs().getInt(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return prefs().getBoolean(key, fallback);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
