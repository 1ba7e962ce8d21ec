/*
 * Holds the birthday, holiday and friend background switches of the logged-in user in one
 * in-memory ChatBackgroundConfig, backed by per-uid flags in SkinPrefs. loadSettings fills it at
 * login. Each setter updates memory and storage together. reset drops it at logout.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

import android.content.Context;

import com.nd.android.sdp.im_plugin.chat_activity_skin.storage.SkinPrefs;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;

/**
 * 聊天背景存储
 */

public enum ChatBackgroundStore {

    INSTANCE;

    /**
     * reset replaces this object as a whole, so after logout it holds whatever defaults a new
     * ChatBackgroundConfig has.
     */
    private ChatBackgroundConfig config = new ChatBackgroundConfig();

    ChatBackgroundStore() {

    }

    public void loadSettings(Context context, String uid) {
        config.setBirthSet(SkinPrefs.getFlag(context, uid, "KEY_BIRTH_BACKGROUND"));
        config.setHolidySet(SkinPrefs.getFlag(context, uid, "KEY_HOLIDAY_BACKGROUND"));
        config.setFriendSet(SkinPrefs.getFlag(context, uid, "KEY_FRIEND_BACKGROUND"));
    }

    public void setBirthBackground(Context context, String uid, boolean set) {
        // Memory is updated before the flag is written, so getConfig shows the change even before
        // storage is done.
        config.setBirthSet(set);
        SkinPrefs.setFlag(context, uid, "KEY_BIRTH_BACKGROUND", set);
    }

    public void setHolidayBackground(Context context, String uid, boolean set) {
        config.setHolidySet(set);
        SkinPrefs.setFlag(context, uid, "KEY_HOLIDAY_BACKGROUND", set);
    }

    public void setFriendBackground(Context context, String uid, boolean set) {
        config.setFriendSet(set);
        SkinPrefs.setFlag(context, uid, "KEY_FRIEND_BACKGROUND", set);
    }

    public ChatBackgroundConfig getConfig() {
        return config.clone();
    }

    public void reset() {
        config = new ChatBackgroundConfig();
    }
}
