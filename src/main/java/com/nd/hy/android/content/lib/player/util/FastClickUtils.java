/*
 * Throttles repeated clicks with three independent timestamps that share the same 600 ms window,
 * so separate controls are debounced without affecting one another.
 */
package com.nd.hy.android.content.lib.player.util;

public class FastClickUtils {
    private static long mLastClickTime;
    private static long mLastClickTime2;
    private static long mLastClickTime3;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // A click within 600 ms returns true without updating the timestamp, so the window counts
        // from the last accepted click. For example, clicks at 0, 400 and 700 ms give false, true,
        // false.
        if (0 < time && timeD < 600) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }

    public static boolean isFastDoubleClick2() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime2;
        if (0 < time && timeD < 600) {

            return true;
        }
        mLastClickTime2 = System.currentTimeMillis();
        return false;
    }
    public static boolean isFastDoubleClick3() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime3;
        if (0 < time && timeD < 600) {

            return true;
        }
        mLastClickTime3 = System.currentTimeMillis();
        return false;
    }
}
