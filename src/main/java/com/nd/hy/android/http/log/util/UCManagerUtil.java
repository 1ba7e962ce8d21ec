/*
 * Static accessors for the current UC user that return empty strings when nobody is logged in.
 */
package com.nd.hy.android.http.log.util;

import com.nd.smartcan.accountclient.UCManager;

public class UCManagerUtil {

    public static String getUserToken() {
        return isUserLogin() ? UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken() : "";
    }

    public static String getUserId() {
        return isUserLogin() ? String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()) : "";
    }

    public static String getNickName() {
        return isUserLogin() ? String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getNickName()) : "";
    }

    public static boolean isUserLogin() {
        boolean ret = false;
        try {
            // A NullPointerException anywhere in the manager chain is swallowed and treated as
            // logged out.
            ret = (UCManager.getInstance().getCurrentUser() != null);
        } catch (NullPointerException ignore) {

        }
        return ret;
    }

    public static String getUserAvatar() {
        return isUserLogin() ? UCManager.getInstance().getCurrentUser().getUser().getAvatar("", 0) : "";
    }
}
