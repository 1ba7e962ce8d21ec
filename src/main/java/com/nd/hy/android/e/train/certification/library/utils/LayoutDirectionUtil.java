package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

/**
 * 布局方向工具
 */
public class LayoutDirectionUtil {

    /**
     * 当前语言是否从右向左排版（如阿拉伯语）；context 为 null 时为 false
     */
    public static boolean isLayoutDirectionRtl(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
