/*
 * Builds solid rounded-rectangle drawables through chained setters, and converts dp to pixels
 * using the application's display density.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.nd.smartcan.frame.util.AppContextUtils;

public class ShapeUtils {

    private int mColor;
    /**
     * Eight values in GradientDrawable order: an x and a y radius for each of top-left, top-right,
     * bottom-right and bottom-left.
     */
    private final float[] radii = new float[8];

    public ShapeUtils setColor(int color) {
        mColor = color;
        return this;
    }

    public ShapeUtils setCornerRadius(float radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius < 0 ? 0 : radius;
        }

        return this;
    }

    public ShapeUtils setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] tmp = new float[4];
        tmp[0] = topLeft;
        tmp[1] = topRight;
        tmp[2] = bottomRight;
        tmp[3] = bottomLeft;

        for (int i = 0; i < radii.length; i++) {
            // i/2 maps each pair of slots to one corner, so slots 0 and 1 take topLeft and slots 6
            // and 7 take bottomLeft. Negative radii are clamped to 0.
            radii[i] = tmp[i/2] < 0 ? 0 : tmp[i/2];
        }

        return this;
    }

    public Drawable create() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    public static int dpToPx(float dp) {
        float scale = AppContextUtils.getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. At density 1.5, 107 dp gives 160.5 + 0.5 = 161, and -3 dp
        // gives -4.5 - 0.5 = -5 after truncation.
        return (int) ((dp >= 0 ? 1 : -1) * 0.5f + dp * scale);
    }
}
