/*
 * Lists the video timer choices, each with an id, a string resource for its label and a countdown
 * length in seconds. The first two carry a length of 0, and the remaining three carry 600, 1200
 * and 1800.
 */
package com.nd.hy.android.lesson.model;

import com.nd.hy.android.lesson.R;

public enum  VideoTimingSetting {
    TIMING_NOT_OPEN(1, R.string.e_lesson_not_open, 0),
    TIMING_FINISH_CURRENT(2, R.string.e_lesson_finish_current, 0),
    TIMING_10M(3, R.string.e_lesson_timing_10, 10 * 60),
    TIMING_20M(4, R.string.e_lesson_timing_20, 20 * 60),
    TIMING_30M(5, R.string.e_lesson_timing_30, 30 * 60);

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
