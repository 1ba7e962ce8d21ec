/*
 * Holds the numeric live-broadcast status codes and tells whether a course resource's extra data
 * marks it as currently live.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.model.CourseResourceSerializer;

import java.util.HashMap;

public class LiveStatusUtil {

    /**
     * 直播还没开始
     */
    public static final int LIVE_STATUS_BEFORE = 0;
    /**
     * 直播中
     */
    public static final int LIVE_STATUS_IN = 1;
    /**
     * 直播结束，没有录像
     */
    public static final int LIVE_STATUS_END_NO_RECORD = 2;
    /**
     * 直播结束，但还未生成录像
     */
    public static final int LIVE_STATUS_END_RECORD_WAITING = 5;
    /**
     * 直播结束有录像
     */
    public static final int LIVE_STATUS_END_RECORD = 6;

    /**
     * 判定直播状态
     *
     * @param resource 直播资源
     * @return 直播是否直播中
     */
    public static boolean isLiveIn(CourseResourceSerializer resource) {
        if (null == resource) {
            return false;
        }
        HashMap extraData = resource.getExtraData();
        if (null == extraData) {
            return false;
        }

        // A missing resource, missing extra data or missing key counts as not live. Any Number
        // works, so 1, 1L and 1.0 match LIVE_STATUS_IN, while a string such as "1" does not.
        Object status = extraData.get("live_status");
        // live_status 可能是任意数值类型，统一按 Number 取整比较
        return null != status && status instanceof Number && LIVE_STATUS_IN == (((Number) status).intValue());
    }


}
