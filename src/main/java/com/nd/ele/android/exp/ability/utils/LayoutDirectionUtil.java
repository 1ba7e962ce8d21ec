package com.nd.ele.android.exp.ability.utils;

import android.content.Context;
import android.view.View;

/**
 * 布局方向工具
 */
public class LayoutDirectionUtil {

    private LayoutDirectionUtil() {
    }

    /**
     * 当前语言是否从右到左布局（如阿拉伯语）
     */
    public static boolean isLayoutDirectionRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
