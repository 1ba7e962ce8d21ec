package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 资源文件工具类
 */
public final class ResourceUtil {

    /**
     * Static helpers only, so no instances are made.
     */
    private ResourceUtil() {
    }

    /**
     * 获取字符串
     *
     * @param resId 字符串id
     * @return 字符串
     */
    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    /**
     * 获取drawable
     *
     * @param resId drawable id
     * @return drawable
     */
    public static Drawable getDrawable(int resId) {
        return getContext().getResources().getDrawable(resId);
    }

    /**
     * 获取颜色值
     *
     * @param resId 颜色id
     * @return 颜色值
     */
    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    /**
     * 返回带有format格式的资源
     *
     * @param resId      资源id
     * @param formatArgs 格式参数
     * @return 格式化后的字符串
     */
    public static String getFormatString(int resId, Object... formatArgs) {
        // Formatting uses the default Locale.
        return String.format(getString(resId), formatArgs);
    }


    /**
     * 获取尺寸
     *
     * @param resId id
     * @return 尺寸值
     */
    public static float getDimen(int resId) {
        return getContext().getResources().getDimension(resId);
    }

    /**
     * Every lookup goes through the application context from AppContextUtils.
     */
    private static Context getContext() {
        return AppContextUtils.getContext();
    }

    /**
     * 转成 dip
     *
     * @param dp dp
     * @return dip
     */
    public static int dp2Dip(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 10 dp at density 1.5 gives 15.
        return Math.round(dp * scale);
    }

}
