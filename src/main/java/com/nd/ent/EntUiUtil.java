package com.nd.ent;

import android.content.Context;
import androidx.annotation.DimenRes;

/**
 * Screen sizes in pixels.
 */
public final class EntUiUtil {

    private EntUiUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A dimension resource (declared in dp) in pixels.
     */
    public static int dip2px(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
