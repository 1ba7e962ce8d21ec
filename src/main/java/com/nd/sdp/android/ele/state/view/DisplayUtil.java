/*
 * Converts between px, dp and sp using the display density or the font-scaled density of the
 * context's resources.
 */
package com.nd.sdp.android.ele.state.view;

import android.content.Context;

public class DisplayUtil {

    /**
     * convert px to its equivalent dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 15 px at
        // density 2.0 gives 7.5 + 0.5 = 8.
        return (int) ((double) pxValue / scale + 0.5);
    }

    /**
     * convert dp to its equivalent px
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((double) dipValue * scale + 0.5);
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font size setting, so sp results follow that setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((double) pxValue / fontScale + 0.5);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((double) spValue * fontScale + 0.5);
    }
}
