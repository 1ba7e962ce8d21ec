package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;
import android.view.View;

/**
 * 布局方向
 */
public class LayoutDirectionUtil {

    private LayoutDirectionUtil() {
    }

    /**
     * 当前语言是否从右到左排版（如阿拉伯语）
     */
    public static boolean isLayoutDirectionRtl(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
