/*
 * Reads the current user's access token, id, nickname and avatar from UCManager, returning "" when
 * no user is logged in.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.smartcan.accountclient.UCManager;

public class UCManagerUtil {

    public static String getUserToken() {
        // Each getter fetches the current user again and checks login first, so every one of them
        // returns "" when logged out.
        return isUserLogin() ? UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken() : "";
    }

    public static String getUserId() {
        return isUserLogin() ? String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()) : "";
    }

    public static String getNickName() {
        // String.valueOf turns a null nickname into the text "null" rather than "".
        return isUserLogin() ? String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getNickName()) : "";
    }

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    public static String getUserAvatar(){
        return isUserLogin() ? UCManager.getInstance().getCurrentUser().getUser().getAvatar("",0) : "";
    }
}
