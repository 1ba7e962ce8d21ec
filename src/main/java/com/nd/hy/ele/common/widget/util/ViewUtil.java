package com.nd.hy.ele.common.widget.util;

import android.content.Context;

/**
 * View size helpers.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Converts dp to whole pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
