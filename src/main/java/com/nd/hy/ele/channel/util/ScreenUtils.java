package com.nd.hy.ele.channel.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕高度与导航栏
 */
public class ScreenUtils {

    /**
     * 含导航栏的屏幕高度（px）
     */
    public static int getRealHeight(Context context) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return isShowNavBar(context) ? height + getNavBarHeight(context) : height;
    }

    /**
     * 系统是否显示导航栏
     */
    public static boolean isShowNavBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    private static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
