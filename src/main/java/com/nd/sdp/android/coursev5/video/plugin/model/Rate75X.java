/*
 * Three-quarter-speed playback option: the player speed is the RATE constant 0.75, and its label
 * comes from a string resource.
 */
package com.nd.sdp.android.coursev5.video.plugin.model;

import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;

public class Rate75X implements IRate {
    public static final float RATE = 0.75f;

    @Override
    public int getStrId() {
        return R.string.e_course_v5_vd_play_rate_75X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
