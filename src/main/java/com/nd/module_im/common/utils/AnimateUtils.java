/*
 * Fades a view in or out over 300 ms with an accelerating curve. Alpha is set to the start value
 * first, so each fade runs the full range from 0 to 1 or from 1 to 0.
 */
package com.nd.module_im.common.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

public final class AnimateUtils {

    private static final int ANIMATION_DURATION = 300;

    public static void fadeInView(View view) {
        // A null view is ignored instead of throwing.
        if (view == null) return;
        view.setAlpha(0);
        view.animate().alpha(1).setDuration(ANIMATION_DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    public static void fadeOutView(View view) {
        // A partly faded view jumps to fully opaque before fading out.
        view.setAlpha(1);
        view.animate().alpha(0).setDuration(ANIMATION_DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }
}
