/*
 * Converts dp to whole pixels by multiplying by the screen density and truncating.
 */
package com.nd.android.loadingview;

import android.content.Context;

public class Helper {
    public static int dpToPixel(float dp, Context context) {
        float pixelSize = dp *
                context.getResources().getDisplayMetrics().density;
        return (int) pixelSize;
    }
}
