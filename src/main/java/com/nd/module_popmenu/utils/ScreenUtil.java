package com.nd.module_popmenu.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Screen sizes and dp conversion.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Fills the smallest and largest sizes the display takes over its orientations; false when the
     * display gives none.
     */
    public static boolean getScreenCurrentSizeRange(Display display, Point smallSize, Point largeSize) {
        if (display == null) {
            return false;
        }
        display.getCurrentSizeRange(smallSize, largeSize);
        return smallSize.x > 0 && largeSize.y > 0;
    }
}
