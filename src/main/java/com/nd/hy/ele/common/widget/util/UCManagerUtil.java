package com.nd.hy.ele.common.widget.util;

import com.nd.smartcan.accountclient.UCManager;

/**
 * UC相关获取信息包装类，防止因为未初始化或未登录导致崩溃
 */
public class UCManagerUtil {

    /**
     * 判断用户是否已登录；UCManager 未初始化等异常都算未登录
     */
    public static boolean isUserLogin() {
        try {
            return UCManager.getInstance().getCurrentUser() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取用户的头像地址
     *
     * @return 如果用户还未登录则返回 ""
     */
    public static String getUserAvatar() {
        return isUserLogin() ? UCManager.getInstance().getCurrentUser().getUser().getAvatar("", 0) : "";
    }
}
