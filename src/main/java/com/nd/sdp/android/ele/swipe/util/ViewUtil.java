/*
 * Screen test used by the auto load-more scroll listener to see whether the footer has come into
 * view.
 */
package com.nd.sdp.android.ele.swipe.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ViewUtil {
    public static boolean isInScreen(Activity activity, View view) {
        Point screenSize = new Point();

        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int width = screenSize.x;
        int height = screenSize.y;

        int[] location = new int[2];
        int x;
        int y;
        view.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
        // Checks only the top-left corner against the default display size, for example y 1900 on
        // a 1920-high display gives true and 1920 gives false.
        return x < width && y < height;
    }
}
