/*
 * Classifies the current server time against a PK's begin and end times and computes countdowns.
 * Time strings are parsed with TimeUtils.formatLong into milliseconds and compared with
 * ServerTimeUtils server time. getExamTimeZoneType compares in whole seconds, while getSurplusTime
 * subtracts in milliseconds and converts to seconds at the end.
 */
package com.nd.ele.android.exp.pk.common.helper;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

public class PkTimeZoneTypeHelper {
    private static final String TAG = "PkTimeZoneTypeHelper";

    public static PkTimeZoneType getExamTimeZoneType(String beginTime, String endTime) {
        long currentLong = ServerTimeUtils.getServerTimeMillis() / 1000;
        long beginTimeLong = TimeUtils.formatLong(beginTime) / 1000;
        long endTimeLong = TimeUtils.formatLong(endTime) / 1000;
        ExpLog.d(TAG, "currentTime:" + currentLong + "; beginTime:" + beginTimeLong + "; endTime:" + endTimeLong);
        // Inside the window counts as JOIN, and an end time of 0 or less means the window never
        // closes; before the begin time is WAITING; anything else is FINISH. Example: with begin
        // 100 and end 200, a current time of 150 gives JOIN, and 200 gives FINISH because the end
        // is exclusive.
        if (currentLong >= beginTimeLong && (currentLong < endTimeLong || endTimeLong <= 0)) {
            return PkTimeZoneType.JOIN;
        } else if (currentLong < beginTimeLong) {
            return PkTimeZoneType.WAITING;
        } else {
            return PkTimeZoneType.FINISH;
        }
    }

    /**
     * 根据开始时间判断
     *
     * @param beginTime 开始时间
     * @return 未配置开始时间，或当前服务器时间早于开始时间时返回 true，否则返回 false
     */
    public static boolean canJoinNow(String beginTime) {
        // 不配置开始时间，直接返回 true
        if (TextUtils.isEmpty(beginTime)) {
            return true;
        }
        long currentLong = ServerTimeUtils.getServerTimeMillis() / 1000;
        long beginTimeLong = TimeUtils.formatLong(beginTime) / 1000;
        return currentLong < beginTimeLong;
    }

    /**
     * 获取剩余时间（秒），根据当前时间段
     *
     * @param timeZoneType
     * @return 剩余秒数，已过期返回0；服务器时间无效或对应时间为空时返回-1
     */
    public static long getSurplusTime(PkTimeZoneType timeZoneType, String beginTimeStr, String endTimeStr) {
        long currentServerTimeLong = ServerTimeUtils.getServerTimeMillis();
        // A server time of 0 or less returns -1 before any time string is parsed.
        if (currentServerTimeLong <= 0) {
            return -1;
        }
        long surPlus;
        switch (timeZoneType) {
            case JOIN:
                if(TextUtils.isEmpty(endTimeStr)) {
                    return -1;
                }
                long endTimeLong = TimeUtils.formatLong(endTimeStr);
                // Server time is read again here; the earlier read only serves the validity check.
                long currentServerTimeLong1 = ServerTimeUtils.getServerTimeMillis();
                surPlus = endTimeLong - currentServerTimeLong1;
                break;
            case WAITING:
                if(TextUtils.isEmpty(beginTimeStr)) {
                    return -1;
                }
                long beginTimeLong = TimeUtils.formatLong(beginTimeStr);
                long currentServerTimeLong2 = ServerTimeUtils.getServerTimeMillis();
                surPlus = beginTimeLong - currentServerTimeLong2;
                break;
            // FINISH and any other type report 0 seconds remaining.
            default:
                surPlus = 0;
        }

        // A past deadline is clamped to 0, and integer division drops partial seconds, so 2,999 ms
        // left gives 2.
        long finalPlus = (surPlus >= 0 ? surPlus : 0);

        return finalPlus / 1000;
    }

}
