/*
 * Playback speed option that slows video to three quarters: reports 0.75 as the speed and a string
 * resource for its label.
 */
package com.nd.hy.android.lesson.plugins.video.model;

import com.nd.hy.android.lesson.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;

public class Rate75X implements IRate {

    @Override
    public int getStrId() {
        return R.string.e_lesson_main_play_rate_75X;
    }

    public static final float RATE = 0.75f;

    @Override
    public float getSpeed() {
        return RATE;
    }
}
