/*
 * Debounces clicks app-wide with one static time stamp: a call within 600 ms of the last accepted
 * click returns true.
 */
package com.nd.hy.ele.channel.util;

/**
 * 点击事件工具类
 *
 */
public class FastClickUtils {
    /**
     * Updated only when a click is accepted, so a run of fast taps is measured from the first tap.
     * It starts at 0, so the first call is never treated as fast.
     */
    private static long mLastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (0 < time && timeD < 600) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }
}
