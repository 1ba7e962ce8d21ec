package com.nd.sdp.ele.android.video.core.model.rate;

import com.nd.sdp.ele.android.video.R;

/**
 * 倍率信息（2.0）
 */
public class Rate200X implements IRate {
    /**
     * 倍率
     */
    public static final float RATE = 2.0f;

    @Override
    public int getStrId() {
        return R.string.plt_vd_play_rate_200X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
