/*
 * Reads window metrics in pixels: the status bar height and the default display's current size.
 */
package com.nd.hy.android.video.player.test.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class WindowSizeUtil {

    public static int getStateBarHeight(Context context) {
        int statusHeight = 38;
        try {
            // The status bar dimen id is looked up by reflection on the internal resource class
            // and then resolved to pixels; any failure along the way is printed and the default of
            // 38 is returned.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return statusHeight;
    }

    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
