package com.nd.sdp.android.mutual.frame.view.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimensUtils {

    private DimensUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
