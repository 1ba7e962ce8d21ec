package com.nd.smartcan.appfactory.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * UI线程相关的工具
 */
public final class ApfUiThreadUtil {

    private static volatile Handler sUiHandler;

    private ApfUiThreadUtil() {
    }

    /**
     * 当前是否在UI线程
     */
    public static boolean isOnUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 把任务放到UI线程执行，总是post，即使当前已在UI线程
     */
    public static void runOnUiThread(Runnable runnable) {
        getUiHandler().post(runnable);
    }

    /**
     * 在UI线程调用时抛出 ApfAssertionException
     */
    public static void assertNotOnUiThread() {
        ApfSoftAssertions.assertCondition(!isOnUiThread(), "Expected to not run on UI thread!");
    }

    private static Handler getUiHandler() {
        if (sUiHandler == null) {
            synchronized (ApfUiThreadUtil.class) {
                if (sUiHandler == null) {
                    sUiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sUiHandler;
    }
}
