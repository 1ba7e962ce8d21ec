/*
 * Treats a click as a repeat when it comes within 600 ms of the last accepted click. The shared
 * static timestamp changes only when a click is accepted.
 */
package com.nd.hy.android.ele.evaluation.utils;

/**
 * 防止短时间内重复点击工具类
 */
public class FastClickUtils {
    private static long mLastClickTime;
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - mLastClickTime;
        if ( 0 < currentTime && timeD < 600) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }
}
