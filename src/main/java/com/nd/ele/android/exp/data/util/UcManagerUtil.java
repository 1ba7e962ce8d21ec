package com.nd.ele.android.exp.data.util;

import com.nd.smartcan.accountclient.UCManager;

/**
 * UCManager 工具类
 */
public class UcManagerUtil {

    /**
     * 获取当前用户Id
     *
     * @return 用户id 的字符串表示
     */
    public static String getUserId() {
        // The long id in decimal, for example 123 becomes "123".
        return String.valueOf(getUserIdLong());
    }

    /**
     * 获取当前用户长整形Id
     *
     * @return 长整形用户Id
     */
    public static long getUserIdLong() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
