/*
 * Reports an enrollment as the event e101_enroll_create, carrying the current time in milliseconds
 * and the given object id.
 */
package com.nd.hy.android.enroll.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 线上数据埋点
 */
public class EnrollAnalyticsUtil {

    private static final String EVENT_KEY_PREFIX = "e101_enroll_";

    // 参数key
    private static final String EVENT_PARAM_OP_TIME   = "op_time";
    private static final String EVENT_PARAM_OBJECT_ID = "object_id";

    /**
     * 报名数据埋点上报
     *
     * @param objectId 活动id或者考试id
     */
    public static void enroll(String objectId) {
        // The raw Map lets a Long timestamp sit beside the String id, although the overload it is
        // passed to is typed Map<String, String>.
        Map paramMap = new HashMap<>();
        paramMap.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        paramMap.put(EVENT_PARAM_OBJECT_ID, objectId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_KEY_PREFIX + "create", paramMap);
    }
}
