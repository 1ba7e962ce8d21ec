/*
 * Wraps UCManager lookups. Every getter calls isUserLogin first and returns an empty string when
 * there is no current user. isUserLogin returns false if UCManager throws.
 */
package com.nd.sdp.ele.android.reader.utils;

import com.nd.smartcan.accountclient.UCManager;

/**
 * UC相关获取信息包装类，防止因为未初始化或未登录导致崩溃
 *
 */
public class UCManagerUtil {

    /**
     * 获取用户的 mactoken
     * @return 如果用户还未登录则返回 ""
     */
    public static String getUserToken(){
        // The login check and the token lookup each call getCurrentUser separately.
        return isUserLogin() ? UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken() : "";
    }

    /**
     * 获取用户的唯一标识 ID
     * @return 如果用户还未登录则返回 ""
     */
    public static String getUserId(){
        // The numeric uid is turned into a string with String.valueOf.
        return isUserLogin() ? String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()) : "";
    }

    /**
     * 获取用户的昵称
     * @return 如果用户还未登录则返回 ""
     */
    public static String getNickName(){
        return isUserLogin() ? String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getNickName()) : "";
    }

    /**
     * 判断用户是否已登录
     * @return
     */
    public static boolean isUserLogin(){
        try {
            return UCManager.getInstance().getCurrentUser() != null;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 获取用户的头像地址
     * @return 如果用户还未登录则返回 ""
     */
    public static String getUserAvatar(){
        // The empty string and 0 are passed to getAvatar as they stand.
        return isUserLogin() ? UCManager.getInstance().getCurrentUser().getUser().getAvatar("", 0) : "";
    }
}
