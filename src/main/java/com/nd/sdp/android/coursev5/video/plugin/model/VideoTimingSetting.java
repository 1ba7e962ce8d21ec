/*
 * Timer choices for playback, each with a numeric id, a label string resource and a countdown
 * length in seconds; the first two count 0 and the rest 600, 1200 and 1800.
 */
package com.nd.sdp.android.coursev5.video.plugin.model;

import com.nd.sdp.android.coursev5.video.R;

/**
 * 视频定时设置
 */

public enum VideoTimingSetting {
    TIMING_NOT_OPEN(1,R.string.e_course_v5_vd_not_open,0),
    TIMING_FINISH_CURRENT(2,R.string.e_course_v5_vd_finish_current,0),
    TIMING_10M(3,R.string.e_course_v5_vd_timing_10,60*10),
    TIMING_20M(4,R.string.e_course_v5_vd_timing_20,60*20),
    TIMING_30M(5,R.string.e_course_v5_vd_timing_30,60*30);

    int mId;
    int mResourceId;
    /**
     * Seconds to count down, written as minutes times 60, so 60*10 is 600 for the ten-minute
     * choice.
     */
    int mCountTime;

    VideoTimingSetting(int id, int resourceId, int countTime) {
        this.mId = id;
        this.mResourceId = resourceId;
        this.mCountTime = countTime;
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
