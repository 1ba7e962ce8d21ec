/*
 * Holds the three candidate labels for a day and decides which one to show and whether it is
 * highlighted.
 */
package com.nd.sdp.android.common.ui.calendar2.model.festival;

import android.text.TextUtils;

/**
 * 农历辅助记录
 */
public class LunarRecord {

    public String tradition; // 传统节日
    public String gregorian; // 公历节日
    public String lunar; // 农历

    public LunarRecord(String tradition, String gregorian, String lunar) {
        this.tradition = tradition;
        this.gregorian = gregorian;
        this.lunar = lunar;
    }

    /**
     * Priority is tradition, then gregorian, then lunar; when the first two are empty the lunar
     * field is returned as is.
     */
    public String getProperText() {
        if (!TextUtils.isEmpty(tradition)) {
            return tradition;
        } else if (!TextUtils.isEmpty(gregorian)) {
            return gregorian;
        } else {
            return lunar;
        }
    }

    public boolean isHighlightColor() {
        return !TextUtils.isEmpty(tradition) || !TextUtils.isEmpty(gregorian);
    }
}
