/*
 * One static timestamp is shared by all callers. A click within 600 ms of the last accepted click
 * returns true, and a rejected click does not move the timestamp.
 */
package com.nd.hy.android.elearning.mystudy.util;

/**
 * 禁止快速点击工具类
 */
public class FastClickUtils {
    /**
     * 默认间隔时间
     */
    private static final long defMillis = 600;
    /**
     * 上次点击时间
     */
    private static long mLastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (0 < time && timeD < defMillis) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;

    }
}
