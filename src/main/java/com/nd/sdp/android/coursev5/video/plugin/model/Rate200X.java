/*
 * Double-speed playback option: the player speed is the RATE constant 2.0, and its label comes
 * from a string resource.
 */
package com.nd.sdp.android.coursev5.video.plugin.model;

import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;

public class Rate200X implements IRate {
    public static final float RATE = 2.0f;

    @Override
    public int getStrId() {
        return R.string.e_course_v5_vd_play_rate_200X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
