package com.nd.android.pagesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: 我的页面SDK 的本地配置，统一保存在 "mypage_sdk" 文件中
 */
public final class SharedPreferenceUtil {

    private static final String SP_NAME = "mypage_sdk";

    private SharedPreferenceUtil() {
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * context 为空或没有该项时返回 ""
     */
    public static String getString(Context context, String key) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void removeKey(Context context, String key) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().remove(key).apply();
    }
}
