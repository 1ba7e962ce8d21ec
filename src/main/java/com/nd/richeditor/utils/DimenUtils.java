package com.nd.richeditor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimenUtils {

    private DimenUtils() {
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
