/*
 * Static pass-through for the current user's token, id, nickname, avatar and login state. Each
 * method returns UCManagerUtil's answer unchanged.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;

/**
 * 获取用户信息
 */
public class CourseUCManager {
    public static String getUserToken() {
        return UCManagerUtil.getUserToken();
    }

    public static String getUserId() {
        return UCManagerUtil.getUserId();
    }

    public static String getNickName() {
        return UCManagerUtil.getNickName();
    }

    public static boolean isUserLogin() {
        return UCManagerUtil.isUserLogin();
    }

    public static String getUserAvatar() {
        return UCManagerUtil.getUserAvatar();
    }
}
