package com.nd.hy.ele.common.widget.util;

import android.content.Context;

/**
 * 视图尺寸换算
 */
public class ViewUtil {

    /**
     * dp 转为像素, 四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
