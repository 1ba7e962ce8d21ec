/*
 * Double-speed playback rate: a label string resource and a speed multiplier of 2.
 */
package com.nd.hy.android.course.plugins.video;

import com.nd.hy.android.course.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;

public class Rate200X implements IRate {
    @Override
    public int getStrId() {
        return R.string.e_course_video_speed_2x;
    }

    @Override
    public float getSpeed() {
        return 2F;
    }
}
