package com.nd.hy.android.lesson.utils;

import android.content.Context;
import android.view.View;

/**
 * 布局方向工具
 */
public class LayoutDirectionUtil {

    /**
     * 当前语言是否从右到左排版
     */
    public static boolean isLayoutDirectionRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
