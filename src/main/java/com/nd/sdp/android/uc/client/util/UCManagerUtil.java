/*
 * Reads the current user's token, id, nickname and avatar through UCManager. Each getter first
 * checks isUserLogin and returns "" when no user is present.
 */
package com.nd.sdp.android.uc.client.util;

import com.nd.sdp.android.uc.client.log.Logger;
import com.nd.smartcan.accountclient.UCManager;

public class UCManagerUtil {

    /**
     * Returns the access token of the current user's MAC token, or "" when no user is logged in.
     */
    public static String getUserToken() {

        String token = "";
        if (isUserLogin()) {
            token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        }
        return token;
    }


    public static String getUserId() {
        String uid = "";
        if (isUserLogin()) {
            // String.valueOf turns the uid into text, so 1001 becomes "1001".
            uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
        }
        return uid;
    }

    public static String getNickName() {
        String uid = "";
        if (isUserLogin()) {
            uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getNickName());
        }
        return uid;
    }

    public static boolean isUserLogin() {

        boolean login = false;

        try {
             // A NullPointerException from this lookup is logged and treated as a logged-out
             // state.
             login =  UCManager.getInstance().getCurrentUser() != null;
        }catch (NullPointerException e) {
            Logger.e(e);
        }

        return login;
    }

    public static String getUserAvatar() {
        String avatar = "";
        if (isUserLogin()) {
            avatar = UCManager.getInstance().getCurrentUser().getUser().getAvatar("", 0);
        }
        return avatar;
    }
}
