/*
 * Playback speed option that doubles video speed: reports 2.0 as the speed and a string resource
 * for its label.
 */
package com.nd.hy.android.lesson.plugins.video.model;

import com.nd.hy.android.lesson.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;

public class Rate200X implements IRate {

    @Override
    public int getStrId() {
        return R.string.e_lesson_main_play_rate_200X;
    }

    public static final float RATE = 2.0f;

    @Override
    public float getSpeed() {
        return RATE;
    }
}
