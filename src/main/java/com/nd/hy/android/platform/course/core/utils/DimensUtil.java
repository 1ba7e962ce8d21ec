package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 尺寸工具: dp to px and the window/screen size.
 */
public class DimensUtil {

    private DimensUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 窗口宽度(px)
     */
    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    /**
     * 窗口高度(px)
     */
    public static int getWindowHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * 屏幕高度(px), 含状态栏
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
