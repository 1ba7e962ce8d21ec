/*
 * Timer options, each pairing an id, a label resource and a countdown in seconds.
 */
package com.nd.sdp.android.efv.plugin.model;

import com.nd.sdp.android.efv.R;

/**
 * 定时设置项，倒计时以秒为单位
 */

public enum  VideoTimingSetting {
    /**
     * The first two options have a countdown of zero.
     */
    TIMING_NOT_OPEN(1, R.string.efv_not_open, 0),
    TIMING_FINISH_CURRENT(2, R.string.efv_finish_current, 0),
    /**
     * 10*60 gives 600 seconds; the 20 and 30 minute options give 1200 and 1800.
     */
    TIMING_10M(3, R.string.efv_timing_10, 10*60),
    TIMING_20M(4, R.string.efv_timing_20, 20*60),
    TIMING_30M(5, R.string.efv_timing_30, 30*60);

    int mId;
    int mResourceId;
    int mCountTime;

    VideoTimingSetting(int id, int resourceId, int countTime) {
        mId = id;
        mResourceId = resourceId;
        mCountTime = countTime;
    }

    public int getResourceId() {
        return mResourceId;
    }

    public int getId() {
        return mId;
    }

    public int getCountTime() {
        return mCountTime;
    }
}
