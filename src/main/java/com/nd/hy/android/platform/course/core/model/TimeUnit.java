/*
 * Defines hour and day units, each with a numeric code, a string resource id for its label and a
 * maximum count: 24 for hours and 7 for days.
 */
package com.nd.hy.android.platform.course.core.model;

import android.content.Context;

import com.nd.hy.android.platform.course.core.R;

/**
 * 时间单位
 */
public enum TimeUnit {
    HOUR(0, R.string.ele_cs_download_time_hour, 24),
    DAY(1, R.string.ele_cs_download_time_day, 7);

    private int code;
    /**
     * Holds a string resource id rather than text; call getDesc to get the label.
     */
    private int desc;
    private int max;

    TimeUnit(int code, int desc, int max) {
        this.code = code;
        this.desc = desc;
        this.max = max;
    }

    public int getCode() {
        return code;
    }

    /**
     * Resolves the stored resource id through the given Context, so the label follows the current
     * locale.
     */
    public String getDesc(Context context) {
        return context.getString(desc);
    }

    public int getMax() {
        return max;
    }
}
