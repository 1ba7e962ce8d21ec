/*
 * Reports whether the theme gives the fontsize1 attribute a positive dimension, which turns font
 * size setting on. Any exception during the lookup counts as disabled, and the typed array is
 * recycled in finally on every path.
 */
package com.nd.hy.android.enroll.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;

import com.nd.hy.android.enroll.R;

/**
 * 是否支持字体设置
 */
public class FontSetUtil {

    private static final String TAG = "FontSetUtil";

    public static boolean isEnable(Resources.Theme theme) {
        boolean isEnable = false;

        TypedArray ta = null;
        try {
            //如果主题中配置了 fontsize1，即开启字体设置
            ta = theme.obtainStyledAttributes(new int[]{R.attr.fontsize1});
            if (ta.length() > 0) {
                // When the attribute is absent, the default 0 is returned, which reads as
                // disabled.
                int fontSize1 = ta.getDimensionPixelSize(0, 0);
                if (fontSize1 > 0) {
                    isEnable = true;
                }
            }
        } catch (Exception e) {
            isEnable = false;
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        Log.d(TAG, "enable:" + isEnable);

        return isEnable;
    }

}
