package com.nd.android.sdp.im_plugin.chat_activity_skin.storage;

import android.content.Context;

import com.nd.android.sdp.im_plugin.chat_activity_skin.e.PreferenceUtils;

/**
 * 每个用户的聊天背景开关（生日、节日、好友），未设置时为开
 */
public final class SkinPrefs {

    private static final String FILE_PREFIX = "chat_skin_settings_";

    private SkinPrefs() {
    }

    public static boolean getFlag(Context context, String uid, String key) {
        return PreferenceUtils.getBoolean2(context, FILE_PREFIX + uid, key, true);
    }

    public static void setFlag(Context context, String uid, String key, boolean value) {
        PreferenceUtils.putBoolean2(context, FILE_PREFIX + uid, key, value);
    }
}
