/*
 * Builds event names and parameter maps for taps on barrier screens and sends them through
 * BaseAnalyticsUtil with the app context. Names are prefix pieces joined by underscores. Five of
 * the eight events carry exam_id and level_id; the others send a context string, level_id alone,
 * or course_id.
 */
package com.nd.ele.android.barrier.main.utils;

import java.util.HashMap;
import java.util.Map;

public class BarrierAnalyticsUtil {

    /**
     * Fragments joined with underscores to form event names.
     */
    private static final String EVENT_PREFIX_COMPONENT = "mobileexm";
    private static final String EVENT_PREFIX_DOMAIN = "edu";
    private static final String EVENT_PREFIX_BARRIER = "barrier";
    private static final String EVENT_PREFIX_INTRODUCE = "passintroduce";
    private static final String EVENT_PREFIX_PASS_COMPLETE = "passcomplete";

    /**开始学习点击事件 params: exam_id,level_id*/
    public static void learningClick(String barrierId, String levelId) {
        // Sending a Map selects BaseAnalyticsUtil's Map overload, so this goes out as an
        // onEventValue event.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("exam_id", barrierId);
        mapParam.put("level_id", levelId);

        // Yields "edu_mobileexm_passintroduce_learning_click".
        String event = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_INTRODUCE + "_learning_click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(event, mapParam);
    }

    /**马上闯关点击事件 params: exam_id,level_id*/
    public static void passingClick(String barrierId, String levelId) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("exam_id", barrierId);
        mapParam.put("level_id", levelId);

        // Yields "edu_mobileexm_passintroduce_passing_click".
        String event = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_INTRODUCE + "_passing_click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(event, mapParam);
    }

    /**回到考试点击事件 params: exam_id,level_id*/
    public static void answeringClick(String barrierId, String levelId) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("exam_id", barrierId);
        mapParam.put("level_id", levelId);

        // Yields "edu_mobileexm_passintroduce_answering_click".
        String event = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_INTRODUCE + "_answering_click";

        BaseAnalyticsUtil.triggerAnalyticsEvent(event, mapParam);
    }

    /**排行榜点击事件 params: context,level_id*/
    public static void rankingListClick(String context, String levelId) {
        Map<String, String> mapParam = new HashMap<>();
        // Here "context" is a plain string value stored in the map, not an Android Context.
        mapParam.put("context", context);
        mapParam.put("level_id", levelId);

        // Yields "edu_mobileexm_passintroduce_rankingList_click", the only name with a capital
        // letter.
        String event = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_INTRODUCE + "_rankingList_click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(event, mapParam);
    }

    /**查看解析点击事件 params: level_id*/
    public static void analyingClick(String levelId) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("level_id", levelId);

        // Uses the pass-complete prefix, giving "edu_mobileexm_passcomplete_analying_click", with
        // level_id as its only parameter.
        String event = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_PASS_COMPLETE + "_analying_click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(event, mapParam);
    }

    /**重新闯关点击事件 params: exam_id,level_id*/
    public static void restarpassClick(String barrierId, String levelId) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("exam_id", barrierId);
        mapParam.put("level_id", levelId);

        // Yields "edu_mobileexm_passcomplete_restarpass_click".
        String event = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_PASS_COMPLETE + "_restarpass_click";

        BaseAnalyticsUtil.triggerAnalyticsEvent(event, mapParam);
    }

    /**继续闯关点击事件 params: exam_id,level_id*/
    public static void nextpassClick(String barrierId, String levelId) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("exam_id", barrierId);
        mapParam.put("level_id", levelId);

        // Yields "edu_mobileexm_passcomplete_nextpass_click".
        String event = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_PASS_COMPLETE + "_nextpass_click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(event, mapParam);
    }

    /**开启闯关点击事件 params: course_id,level_id*/
    public static void startbarrierClick(String courseId, String levelId) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("course_id", courseId);
        mapParam.put("level_id", levelId);

        // Skips the component prefix for the literal "mobileclass", giving
        // "edu_mobileclass_barrier_startbarrier_click".
        String event = EVENT_PREFIX_DOMAIN + "_mobileclass_" + EVENT_PREFIX_BARRIER + "_startbarrier_click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(event, mapParam);
    }
}
