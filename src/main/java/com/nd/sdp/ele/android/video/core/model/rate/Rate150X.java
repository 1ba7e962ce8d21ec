/*
 * Describes the 1.5x playback rate, pairing its label string resource with the speed factor held
 * in RATE.
 */
package com.nd.sdp.ele.android.video.core.model.rate;

import com.nd.sdp.ele.android.video.R;

/**
 * 倍率信息（1.5）
 */
public class Rate150X implements IRate {
    /**
     * 倍率
     */
    public static final float RATE = 1.5f;

    @Override
    public int getStrId() {
        return R.string.plt_vd_play_rate_150X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
