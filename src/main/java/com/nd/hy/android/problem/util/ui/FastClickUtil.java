/*
 * Flags a click as a double click when it comes under 400 ms after the last accepted click, using
 * static state shared by every caller.
 */
package com.nd.hy.android.problem.util.ui;

public class FastClickUtil {
    private static long lastClickTime;
    private static long lastClickId;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click keeps the old lastClickTime: clicks at 1000, 1300 and 1450 ms give
        // false, true, false.
        if (0 < timeD && timeD < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /***
     * 根据 id 判断按钮是否连续点击
     * @param id
     * @return
     */
    public static boolean isFastDoubleClick(int id) {
        if (lastClickId == id) {
            return isFastDoubleClick();
        } else {
            // Switching to a new id returns false without touching lastClickTime.
            lastClickId = id;
            return false;
        }
    }
}
