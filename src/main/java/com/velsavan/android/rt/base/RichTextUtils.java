package com.velsavan.android.rt.base;

import android.content.Context;

/**
 * 尺寸换算
 */
public class RichTextUtils {

    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return dp;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
