package com.nd.micro.blog.pictures.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The factor an image of imgHeight x imgWidth is divided by to fit into maxHeight x maxWidth
     * keeping its ratio (the larger of the two side ratios).
     */
    public static float getScale(int maxHeight, int maxWidth, int imgHeight, int imgWidth) {
        float scaleHeight = (float) imgHeight / maxHeight;
        float scaleWidth = (float) imgWidth / maxWidth;
        return Math.max(scaleHeight, scaleWidth);
    }
}
