/*
 * Places an exam's time window against server time and computes countdowns. getExamTimeZoneType
 * picks APPOINT, JOIN, CHALLENGE or FINISH from the start, the end and a duration in seconds.
 * getSurplusTime turns that type into the seconds left. Every check reads ServerTimeUtils, and
 * date strings go through DateUtils.formatLong, whose millisecond result is divided by 1000
 * wherever seconds are compared.
 */
package com.nd.ele.android.exp.period.common.helper;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.period.common.type.ExamTimeZoneType;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

public class ExamTimeZoneTypeHelper {
    public static ExamTimeZoneType getExamTimeZoneType(String startTime, String endTime, long duration) {
        long now = ServerTimeUtils.getServerTimeMillis() / 1000;
        long start = DateUtils.formatLong(startTime) / 1000;
        long end = DateUtils.formatLong(endTime) / 1000;
        // Compares in seconds, and an end of zero or less counts as open-ended, so the exam stays
        // JOIN once started. Example with start 100, end 200 and duration 50: now 150 gives JOIN,
        // now 220 gives CHALLENGE, and now 260 gives FINISH.
        if (now >= start && (now < end || end <= 0)) {

            return ExamTimeZoneType.JOIN;
        } else if (now < start) {
            return ExamTimeZoneType.APPOINT;
        } else if (now >= end && now < end + duration) {
            return ExamTimeZoneType.CHALLENGE;
        }

        return ExamTimeZoneType.FINISH;
    }

    /**
     * 起始时间为空或尚未到达起始时间时返回 true
     *
     * @param startTime 起始时间
     * @return
     */
    public static boolean canJoinNow(String startTime) {
        if(TextUtils.isEmpty(startTime)) {
            return true;
        }

        long now = ServerTimeUtils.getServerTimeMillis() / 1000;
        long start = DateUtils.formatLong(startTime) / 1000;

        return now >= start ? false : true;
    }

    /**
     * 判断当前是否可以挑战
     *
     * @param startTime
     * @param duration
     * @return
     */
    public static boolean canChallengeNow(String startTime, long duration) {
        long now = ServerTimeUtils.getServerTimeMillis() / 1000;
        long start = DateUtils.formatLong(startTime) / 1000;

        // Here duration is added to the start, not the end, so this window opens at startTime and
        // lasts duration seconds.
        return now >= start && now < start + duration;
    }

    /**
     * 根据当前时间获取剩余时间
     *
     * @param examTimeZoneType 考试时区类型
     * @return
     */
    public static long getSurplusTime(ExamTimeZoneType examTimeZoneType, String startTime, String endTime, long duration) {
        long now = ServerTimeUtils.getServerTimeMillis();
        // A server time of zero or less is treated as unknown and gives -1, as does a missing time
        // string for the chosen case.
        if (now <= 0) {
            return -1;
        }

        long remaindTime = 0;
        // FINISH has no case, so it leaves remaindTime at 0 and returns 0.
        switch (examTimeZoneType) {
            case JOIN:
                if (!TextUtils.isEmpty(endTime)) {
                    remaindTime = DateUtils.formatLong(endTime) - ServerTimeUtils.getServerTimeMillis();
                } else {
                    return -1;
                }
                break;
            case APPOINT:
                if (!TextUtils.isEmpty(startTime)) {
                    remaindTime = DateUtils.formatLong(startTime) - ServerTimeUtils.getServerTimeMillis();
                } else {
                    return -1;
                }
                break;
            case CHALLENGE:
                if (!TextUtils.isEmpty(endTime) && duration > 0) {
                    // duration is in seconds, so it is multiplied by 1000 before being added to
                    // the millisecond end time.
                    remaindTime = DateUtils.formatLong(endTime) + duration * 1000 - ServerTimeUtils.getServerTimeMillis();
                } else {
                    return -1;
                }
                break;
        }

        // A window that has already passed clamps to zero, and the result is in whole seconds; for
        // example, 2500 ms left gives 2.
        if (remaindTime < 0) {
            remaindTime = 0;
        }
        return remaindTime / 1000;
    }
}
