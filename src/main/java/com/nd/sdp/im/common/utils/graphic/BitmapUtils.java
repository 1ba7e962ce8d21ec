package com.nd.sdp.im.common.utils.graphic;

import android.graphics.Bitmap;

/**
 * Bitmap scaling helpers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Scales the bitmap to the given height, keeping its aspect ratio; a null bitmap or a height not above 0
     * returns the bitmap as it is.
     */
    public static Bitmap zoomByHeight(Bitmap bitmap, int height) {
        if (bitmap == null || height <= 0 || bitmap.getHeight() <= 0 || bitmap.getHeight() == height) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * (height / (float) bitmap.getHeight())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
