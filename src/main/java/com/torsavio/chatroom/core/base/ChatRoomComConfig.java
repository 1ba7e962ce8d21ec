/*
 * Process-wide holder for a visitor nickname prefix that starts as an empty string. The setter
 * ignores null and empty input, so once set, the prefix can be replaced by another non-empty value
 * but never cleared.
 */
package com.torsavio.chatroom.core.base;

import android.text.TextUtils;

public class ChatRoomComConfig {
    private static String sSmartLiveVisitorNicknamePrefix = "";

    public static String getsSmartLiveVisitorNicknamePrefix() {
        return sSmartLiveVisitorNicknamePrefix;
    }

    public static void setsSmartLiveVisitorNicknamePrefix(String sSmartLiveVisitorNicknamePrefix) {
        if (!TextUtils.isEmpty(sSmartLiveVisitorNicknamePrefix)){
            ChatRoomComConfig.sSmartLiveVisitorNicknamePrefix = sSmartLiveVisitorNicknamePrefix;
        }
    }
}
