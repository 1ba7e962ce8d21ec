/*
 * Global click debouncer. isDoubleClick returns true when it is called within 1000 ms of the
 * previous call, and every call restarts that window. Resetting the stored time to 0 makes the
 * next call return false.
 */
package com.nd.android.sdp.common.photopicker.utils;

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 1000;//1s 时长
    private static long lastClickTime;

    public static void initLastClickTime(){
        lastClickTime = 0;
    }

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick = currentTime - lastClickTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
