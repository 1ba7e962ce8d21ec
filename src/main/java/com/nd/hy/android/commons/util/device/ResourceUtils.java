package com.nd.hy.android.commons.util.device;

import android.content.Context;

/**
 * 资源尺寸换算
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
