/*
 * Wraps Android SharedPreferences for private-mode string storage. Callers pass a context and a
 * file name, the private helpers resolve the preferences file or its editor, and the public
 * methods read, write or test a key.
 */
package com.nd.android.censorsdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferenceUtil {

    /**
     * 获取SharedPreference对象
     *
     * @param context
     * @param spName  SharedPreference文件名
     * @return
     */
    private static SharedPreferences getSharedPreference(Context context, String spName) {
        // Returns null for a null context or an empty file name, so callers must check those
        // inputs before using the result.
        if (context != null && !TextUtils.isEmpty(spName)) {
            SharedPreferences spPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            return spPreferences;
        }

        return null;
    }

    /**
     * 获取SharedPreference文件的编辑器
     *
     * @param context
     * @param spName  SharedPreference文件名
     * @return
     */
    private static SharedPreferences.Editor getEditor(Context context, String spName) {
        if (context != null && !TextUtils.isEmpty(spName)) {
            SharedPreferences spPreferences = getSharedPreference(context, spName);
            return spPreferences.edit();
        }

        return null;
    }

    public static void saveStringPreference(Context context, String spName, String key, String value) {
        if (context != null && !TextUtils.isEmpty(spName)) {
            SharedPreferences.Editor editor = getEditor(context, spName);
            editor.putString(key, value);
            // commit() writes the change synchronously on the calling thread before returning.
            editor.commit();
        }
    }

    public static String getStringPreference(Context context, String spName, String key) {
        if (context != null && !TextUtils.isEmpty(spName)) {
            SharedPreferences spPreferences = getSharedPreference(context, spName);
            // A missing key yields the empty string, the same value returned for a null context or
            // empty file name, so callers cannot tell these cases apart.
            return spPreferences.getString(key, "");
        }

        return "";
    }

    public static Boolean containPreference(Context context, String spName, String key) {
        SharedPreferences spPreferences = getSharedPreference(context, spName);
        return spPreferences.contains(key);
    }

}
