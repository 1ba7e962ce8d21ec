/*
 * Three-quarter-speed playback option that pairs its label resource with the speed 0.75.
 */
package com.nd.sdp.android.efv.plugin.model;

import com.nd.sdp.android.efv.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;

/**
 * 0.75倍播放速度
 *
 */

public class Rate75X implements IRate {

    /**
     * The value getSpeed returns.
     */
    public static final float RATE = 0.75f;

    @Override
    public int getStrId() {
        return R.string.efv_play_rate_75X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
