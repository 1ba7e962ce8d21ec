/*
 * Answers questions about the signed-in account through one lookup, getCurrentUser, which turns a
 * NullPointerException from UCManager into null. Every getter treats null as logged out and
 * returns an empty string. goUcLogin opens the account login page with guest mode turned off.
 */
package com.nd.hy.e.train.certification.data.utils;

import android.content.Context;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

public class UcManagerUtil {

    public static boolean isUserLogin() {
        return getCurrentUser() != null;
    }

    public static String getUserToken() {
        CurrentUser currentUser = getCurrentUser();
        return currentUser != null ? String.valueOf(currentUser.getMacToken().getAccessToken()) : "";
    }

    public static String getUserId() {
        CurrentUser currentUser = getCurrentUser();
        return currentUser != null ? String.valueOf(currentUser.getUser().getUid()) : "";
    }

    public static String getUserAvatar() {
        // Reads the avatar only after the login check, looking the user up a second time.
        return isUserLogin() ? getCurrentUser().getUser().getAvatar("", 0) : "";
    }

    private static CurrentUser getCurrentUser() {
        try {
            return UCManager.getInstance().getCurrentUser();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static void goUcLogin(Context context) {
        TrainGoPageUtil.goPage(context, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
    }
}
