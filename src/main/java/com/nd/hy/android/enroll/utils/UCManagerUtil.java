/*
 * Reads the signed-in account from the UCManager singleton. A non-null current user counts as
 * signed in. Each getter checks isUserLogin first and returns an empty string when nobody is
 * signed in, so callers always get a non-null String without checking login themselves.
 */
package com.nd.hy.android.enroll.utils;

import com.nd.smartcan.accountclient.UCManager;

public class UCManagerUtil {

    /**
     * 获取 token 节点
     *
     * @return 未登录时返回空字符串
     */
    public static String getUserToken() {

        if (isUserLogin()) {
            // The access token is read from the current user's MAC token object.
            return UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        }
        return "";
    }

    /**
     * 获取用户id
     *
     */
    public static String getUserId() {
        if (isUserLogin()) {
            // The numeric uid is turned into text so that every getter here returns a String.
            return String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
        }
        return "";
    }

    /**
     * 获取用户昵称
     *
     */
    public static String getNickName() {
        if (isUserLogin()) {
            return String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getNickName());
        }
        return "";
    }

    /**
     * 用户是否登录
     *
     * @return 返回用户登陆状态
     */
    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    /**
     * 获取用户头像
     *
     * @return 返回用户头像
     */
    public static String getUserAvatar() {

        if (isUserLogin()) {
            return UCManager.getInstance().getCurrentUser().getUser().getAvatar("", 0);
        }
        return "";
    }
}
