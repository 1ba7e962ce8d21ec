/*
 * Reads the logged-in user through UCManager and exposes the uid as a number or a string, turning
 * any exception or missing user into a fallback value instead of throwing.
 */
package com.nd.android.sdp.im.common.emotion.library.utils;

import android.util.Log;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

/**
 * im 公共工具
 * 
 */
public final class ImUtil {
    private static final String LOG_TAG = "ImUtil";

    private ImUtil() {

    }

    /**
     * get current logged user
     * 
     * @return 当前登录用户，获取失败返回null
     */
    private static final CurrentUser getCurrentUser() {
        try {
            // Any exception from UCManager is logged and turned into null, so the uid getters
            // below only need null checks.
            return UCManager.getInstance().getCurrentUser();
        } catch (Exception e) {
            Log.w(LOG_TAG, "getCurrentUser Exception", e);
        }

        return null;
    }

    /**
     * 取当前用户的uid 数字形式，可以处理空指针异常
     */
    public static long getCurrentUid() {
        try {
            final CurrentUser currentUser = ImUtil.getCurrentUser();
            if ((null != currentUser) && (null != currentUser.getUser())) {
                return currentUser.getUser().getUid();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "getCurrentUid Exception", e);
        }

        // 0 signals no user; EmotionGlobalParams.isUserChanged treats 0 as not yet recorded.
        return 0L;
    }

    /**
     * 取当前用户的uid 字符串形式，可以处理空指针异常
     */
    public static String getCurrentUidStr() {
        try {
            final CurrentUser currentUser = ImUtil.getCurrentUser();
            if ((null != currentUser) && (null != currentUser.getUser())) {
                return String.valueOf(currentUser.getUser().getUid());
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e.toString());
        }

        // The empty string plays the same role as 0 in getCurrentUid.
        return "";
    }
}
