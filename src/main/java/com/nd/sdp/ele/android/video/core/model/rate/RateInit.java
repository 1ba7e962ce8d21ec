/*
 * A rate that shows the 1.0x label but reports its own speed, which differs from Rate100X.RATE.
 */
package com.nd.sdp.ele.android.video.core.model.rate;

import com.nd.sdp.ele.android.video.R;

/**
 * 复位相关资源
 */
public class RateInit implements IRate {

    @Override
    public int getStrId() {
        return R.string.plt_vd_play_rate_100X;
    }

    @Override
    public float getSpeed() {
        return 1.01f;
    }

}
