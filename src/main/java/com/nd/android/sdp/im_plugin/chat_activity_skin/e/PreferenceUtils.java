/*
 * Static helpers read and write single string or boolean values in a named SharedPreferences file.
 * A null or empty key turns each call into a no-op or a default return instead of a preferences
 * access.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PreferenceUtils {

    /**
     * 在SharedPreferences文件 settingFile 中保存键值对，key 为空时不保存
     */
    public static void putString2(Context context, String settingFile, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // commit writes to disk synchronously on the calling thread, and its success flag is
        // dropped; a null value removes the key, as SharedPreferences does.
        getPreferences(context, settingFile).edit().putString(key, value).commit();
    }

    /**
     * 在SharedPreferences文件 settingFile 中保存键值对，key 为空时不保存
     */
    public static void putBoolean2(Context context, String settingFile, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getPreferences(context, settingFile).edit().putBoolean(key, value).commit();
    }

    /**
     * 从SharedPreferences文件 settingFile 中获取键值对，key 为空时返回空串
     */
    public static String getString2(Context context, String settingFile, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // A missing key and a stored empty string both return "", so callers cannot tell them
        // apart.
        return getPreferences(context, settingFile).getString(key, "");
    }

    /**
     * 从SharedPreferences文件 settingFile 中获取键值对，key 为空时返回默认值
     */
    public static boolean getBoolean2(Context context, String settingFile, String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getPreferences(context, settingFile).getBoolean(key, defaultValue);
    }

    /**
     * 获取SharedPreferences文件
     */
    private static SharedPreferences getPreferences(Context context, String settingFile) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(settingFile, Context.MODE_PRIVATE);
    }
}
