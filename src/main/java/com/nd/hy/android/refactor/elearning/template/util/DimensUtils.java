package com.nd.hy.android.refactor.elearning.template.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimensUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
