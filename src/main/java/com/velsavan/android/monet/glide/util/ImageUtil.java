/*
 * Shrinks image dimensions to at most 16384 pixels per side and about 600000 pixels in area,
 * keeping the aspect ratio.
 */
package com.velsavan.android.monet.glide.util;

import android.graphics.Point;

/**
 * Image utility
 */
public class ImageUtil {

    static final int LIMIT_LENGTH = 16384;
    static final long LIMIT_AREA = 600000L;

    public static Point getSafeSize(int width, int height) {
        if (width > LIMIT_LENGTH) {
            height = LIMIT_LENGTH * height / width;
            width = LIMIT_LENGTH;
        }
        if (height > LIMIT_LENGTH) {
            width = LIMIT_LENGTH * width / height;
            height = LIMIT_LENGTH;
        }
        long area = (long) width * height;
        // For 1000x1000 the area is 1000000, the ratio is sqrt(0.6), about 0.7746, and truncation
        // gives 774x774.
        if (area > LIMIT_AREA) {
            float ratio = (float) Math.sqrt(LIMIT_AREA / (double) area);
            width *= ratio;
            height *= ratio;
        }
        return new Point(width, height);
    }
}
