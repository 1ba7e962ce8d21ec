package com.nd.sdp.android.common.ndcamera.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Turns the camera page's buttons with the device.
 */
public final class AnimationUtil {

    private static final long ROTATE_DURATION = 300;

    private AnimationUtil() {
    }

    /** Rotates the view about its centre from one angle to the other (degrees) and keeps the end angle. */
    public static void startRotateAnim(View view, float fromDegree, float toDegree) {
        if (view == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(fromDegree, toDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ROTATE_DURATION);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
