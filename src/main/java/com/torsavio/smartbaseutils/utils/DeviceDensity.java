package com.torsavio.smartbaseutils.utils;

import android.content.Context;

/**
 * 屏幕宽高（像素）。
 */
public class DeviceDensity {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
