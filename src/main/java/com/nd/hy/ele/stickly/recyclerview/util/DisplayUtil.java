/*
 * Converts between pixels and density-independent or scale-independent units using display
 * metrics, and reads the screen width in pixels. The dip methods take density from the app-wide
 * context, while the sp and width methods use the context passed in.
 */
package com.nd.hy.ele.stickly.recyclerview.util;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class DisplayUtil {

    public static int px2dip(float pxValue) {
        float scale = AppContextUtil.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input; for
        // example, 3 px at density 2 gives 1.5 + 0.5 = 2.
        return (int) ((double) pxValue / scale + 0.5);
    }

    public static int dip2px(float dipValue) {
        float scale = AppContextUtil.getContext().getResources().getDisplayMetrics().density;
        return (int) ((double) dipValue * scale + 0.5);
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((double) pxValue / fontScale + 0.5);
    }

    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((double) spValue * fontScale + 0.5);
    }
}
