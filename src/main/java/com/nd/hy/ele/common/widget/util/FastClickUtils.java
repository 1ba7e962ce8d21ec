/*
 * Debounces taps with one static timestamp shared by every caller in the process.
 */
package com.nd.hy.ele.common.widget.util;

/**
 * 快速点击间隔控制
 */

public class FastClickUtils {

    /**
     * 上次点击时间
     */
    private static long mLastClickTime;

    /**
     * 判断是否为快速点击
     * @return true快速点击
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        long timeD = now - mLastClickTime;
        // A call within 600 ms of the last accepted click counts as fast and leaves the timestamp
        // unchanged, so a stream of quick taps is measured against the first accepted one.
        if (0 < now && timeD < 600) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }
}
