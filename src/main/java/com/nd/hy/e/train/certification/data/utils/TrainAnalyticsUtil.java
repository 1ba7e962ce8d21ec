/*
 * Reports course study start and continue events. Each builds a map holding the current time in
 * milliseconds and the course id, then sends it through the map path of BaseAnalyticsUtil, so the
 * payload carries operate_name onEventValue.
 */
package com.nd.hy.e.train.certification.data.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * description : 所有培训数据分析上报
 */
public class TrainAnalyticsUtil {

    /**
     * Joined with a suffix for each action, e.g. e101_train_study_start.
     */
    private static final String EVENT_PREFIX = "e101_train_";

    private static final String EVENT_PARAM_OBJECT_ID = "object_id";
    private static final String EVENT_PARAM_OP_TIME = "op_time";

    /**
     * 开始学习课程
     * 说明：用户开始学习课程
     * @param courseId 课程ID
     */
    public static void studyStart(String courseId) {
        Map param = new HashMap<>();
        param.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        param.put(EVENT_PARAM_OBJECT_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "study_start", param);
    }

    /**
     * 继续学习课程
     * 说明 继续学习课程
     * @param courseId 课程ID
     */
    public static void studyContinue(String courseId) {
        Map param = new HashMap<>();
        param.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        param.put(EVENT_PARAM_OBJECT_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "study_continue", param);
    }

}
