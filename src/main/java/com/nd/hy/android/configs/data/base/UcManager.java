/*
 * A thin static wrapper over the UC account manager. A non-null current user counts as logged in,
 * and reads of the token and user id fall back to an empty string when there is no user.
 */
package com.nd.hy.android.configs.data.base;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

/**
 * uc 信息管理
 */
public class UcManager {

    /**
     * 是否已经登录
     * @return true 已经登录
     */
    public static boolean isUserLogin(){
        // Each call queries UCManager afresh, and nothing is cached here.
        return getCurrentUser()!=null;
    }

    /**
     * 获取用户 token
     * @return 未登录时返回空字符串
     */
    public static String getUserToken(){
        CurrentUser currentUser=getCurrentUser();
        return currentUser==null?"":String.valueOf(currentUser.getMacToken().getAccessToken());
    }

    public static String getUserId(){
        CurrentUser currentUser=getCurrentUser();
        return currentUser==null?"":String.valueOf(currentUser.getUser().getUid());
    }

    private static CurrentUser getCurrentUser() {
        return UCManager.getInstance().getCurrentUser();
    }

}
