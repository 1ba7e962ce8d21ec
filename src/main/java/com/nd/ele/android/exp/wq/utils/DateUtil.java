package com.nd.ele.android.exp.wq.utils;

import com.nd.ele.android.exp.common.utils.TimeUtils;

/**
 * 错题本的时间工具
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * ISO 8601 时间转毫秒（see TimeUtils.formatLong）
     */
    public static long formatLong(String iso8601) {
        return TimeUtils.formatLong(iso8601);
    }
}
