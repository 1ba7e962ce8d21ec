/*
 * Double-speed playback option that pairs its label resource with the speed 2.0.
 */
package com.nd.sdp.android.efv.plugin.model;

import com.nd.sdp.android.efv.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;

/**
 * 2.0倍播放速度
 *
 */
public class Rate200X implements IRate {
    /**
     * The value getSpeed returns.
     */
    public static final float RATE = 2.0f;

    @Override
    public int getStrId() {
        return R.string.efv_play_rate_200X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
