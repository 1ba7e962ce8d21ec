/*
 * Converts dimension values between pixels and the unit a dimens.xml entry was written in, using
 * the device DisplayMetrics. getDimension always yields pixels, so getDimenSpValue and
 * getDimenDipValue pass that pixel value to getDimensOriginalValue, which divides it by the
 * matching scale factor to recover the written number. dip2px and px2dip convert plain numbers and
 * round them to the nearest integer.
 */
package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 资源文件相关工具
 * 
 */
public final class CommonResUtils {
    
    /**
     * 你通过 getResource().getDimension() 得到的值是一个px为单位的dimen值<br>
     * 而这里你使用 dimens.xml 配置的sp为单位的值<br>
     * 该方法使用于需要 dimens.xml 中的 sp 为单位的场景<br>
     */
    public static float getDimenSpValue(Context context,int resId) {
        if (context == null) {
            return 0;
        }
        
        // Like getDimension, an unknown resId throws Resources.NotFoundException.
        return getDimensOriginalValue(context, TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(resId));
    }
    
    
    /**
     * 你通过 getResource().getDimension() 得到的值是一个px为单位的dimen值<br>
     * 而通常我们使用的都是 dp 为单位的 dimens.xml 的值<br>
     *  
     */
    public static float getDimenDipValue(Context context,int resId) {
        if (context == null) {
            return 0;
        }
        
        return getDimensOriginalValue(context, TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(resId));
    }
    
    /**
     * 将 getResources().getDimension 返回的值转换到 dimens.xml 中配置的值
     * @param unit - 和 TypedValue.COMPLEX_UNIT_XX 对应
     */
    public static float getDimensOriginalValue(Context context,int unit,float rawDimValue) {
        if (context == null) {
            return 0;
        }
        
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
                // Example: a 16dp entry on a density 2.0 screen comes back from getDimension as
                // 32, and 32 / 2.0 gives 16 again.
                return rawDimValue / metrics.density;
            case TypedValue.COMPLEX_UNIT_PX:
                return rawDimValue;
            case TypedValue.COMPLEX_UNIT_SP:
                // scaledDensity includes the user's font scale, so dividing by it restores the sp
                // number as written.
                return rawDimValue / metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_IN:
                return rawDimValue / metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_PT:
                // A point is 1/72 inch, so there are xdpi/72 pixels per point. With xdpi 320, 16px
                // becomes 16 / 4.44 ≈ 3.6pt.
                return rawDimValue / (metrics.xdpi * (1.0f/72));
            case TypedValue.COMPLEX_UNIT_MM:
                // A millimetre is 1/25.4 inch, so there are xdpi/25.4 pixels per millimetre.
                return rawDimValue / (metrics.xdpi * (1.0f/25.4f));
            default:
                // An unrecognised unit gives 0, which cannot be told apart from a zero-sized
                // dimension.
                return 0;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest integer for non-negative values. For
        // example, 3dp at density 1.5 is 4.5, plus 0.5 is 5.0, giving 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 5px at density 1.5 is 3.33, plus 0.5 is 3.83, which truncates to 3dp.
        return (int) (pxValue / scale + 0.5f);
    }
    
}
