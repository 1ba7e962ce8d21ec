/*
 * Reads the current user's token, id, nickname and avatar from the UCManager singleton. Each
 * getter returns "" when no user is logged in. The nickname and avatar getters also return ""
 * after printing any AccountException.
 */
package com.nd.hy.android.video.player.util;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;

public class UCManagerUtil {
    public static String getUserToken(){
        return isUserLogin()?UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken():"";
    }

    public static String getUserId(){
        return isUserLogin()?String.valueOf(UCManager.getInstance().getCurrentUserId()):"";
    }

    public static String getNickName(){
         try {
             return isUserLogin() ? UCManager.getInstance().getCurrentUser().getUserInfo().getNickName() : "";
         } catch (AccountException e) {
             e.printStackTrace();
             return "";
         }
    }

    /**
     * Logged in means UCManager has a non-null current user; each getter checks this and then
     * fetches the user again.
     */
    public static boolean isUserLogin(){
        if (UCManager.getInstance().getCurrentUser() == null){
            return false;
        }
        return true;
    }

    public static String getUserAvatar(){
        try {
            return isUserLogin()?UCManager.getInstance().getCurrentUser().getUserInfo().getAvatar("",0):"";
        } catch (AccountException e) {
            e.printStackTrace();
        }
        return "";
    }
}
