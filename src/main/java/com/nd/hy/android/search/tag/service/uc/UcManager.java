/*
 * Reports login state, token and user id from the account client's current user; with no user,
 * isUserLogin returns false and the getters return an empty string.
 */
package com.nd.hy.android.search.tag.service.uc;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

/**
 * 用戶認證
 *
 */
public class UcManager {


    /**
     * 判断用户是否已登录,如果返回{@code true}，则表示可以获取到用户id与token。<br>
     * 反之无法获取id与token。
     *
     * @return true已登录;false未登录
     */
    public static boolean isUserLogin() {
        CurrentUser currentUser = getCurrentUser();
        return currentUser != null ? true : false;
    }


    /**
     * 取得用戶秘钥
     *
     * @return 用戶秘钥
     */
    public static String getUserToken() {
        // Each getter looks the user up again, so a token and id read in separate calls may come
        // from different sessions if login changes in between.
        CurrentUser currentUser = getCurrentUser();
        return currentUser != null ? String.valueOf(currentUser.getMacToken().getAccessToken()) : "";
    }

    /**
     * 取得用戶id
     *
     * @return 用戶id
     */
    public static String getUserId() {
        CurrentUser currentUser = getCurrentUser();
        return currentUser != null ? String.valueOf(currentUser.getUser().getUid()) : "";
    }

    private static CurrentUser getCurrentUser() {
        return UCManager.getInstance().getCurrentUser();
    }

}
