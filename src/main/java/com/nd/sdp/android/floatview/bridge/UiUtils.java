/*
 * Measures the screen width used for drag-ratio calculations. getScreenWidth reads the real
 * display metrics and, outside portrait, subtracts the system navigation bar size, which it looks
 * up from the platform's dimen resource.
 */
package com.nd.sdp.android.floatview.bridge;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UiUtils {

    public static int getScreenWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // Below API 17 the metrics are never filled, so widthPixels stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealMetrics(dm);
            }
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return dm.widthPixels;
            }
            return dm.widthPixels - getNavigationBarHeight(context);
        } catch (Exception ex) {
            // Any exception, such as one from a null context, returns 0; callers that divide by
            // this width get an infinite or NaN ratio.
            return 0;
        }
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        // getIdentifier returns 0 when the resource does not exist, so the height then stays 0.
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

}
