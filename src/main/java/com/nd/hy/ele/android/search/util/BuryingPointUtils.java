/*
 * Sends analytics events through the app factory event bus. Every public method funnels into
 * triggerEvent(Context, String, Map), which wraps the event id and an optional attribute map in a
 * MapScriptable under operate_name onEventValue and fires appfactory_data_analytics_event. The
 * named helpers build attribute maps for search clicks, tab switches and hot-keyword reports, and
 * use the application context from AppContextUtils. Exceptions raised while sending are caught and
 * logged rather than passed to the caller.
 */
package com.nd.hy.ele.android.search.util;

import android.content.Context;

import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * xsearch埋点util
 */
public class BuryingPointUtils {

    public static final String KEY_MLEARNING_ENTERSEARCHCOURSE = "Mlearning_enterSearchCourse";
    public static final String KEY_MLEARNING_ENTERSEARCHLECTURER = "Mlearning_enterSearchLecturer";
    public static final String KEY_MLEARNING_RESULTSWITCH = "Mlearning_resultswitch";

    //热搜统计相关属性
    public static final String KEY_SYSTEM = "system";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SDP_APP_ID = "sdp_app_id";
    public static final String KEY_SDP_BIZ_TYPE = "sdp_biz_type";
    public static final String KEY_SDP_ORG_ID = "sdp_org_id";
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_CREATE_DAY = "create_day";
    public static final String KEY_CREATE_TIME = "create_time";
    public static final String KEY_BUSINESS_TYPE = "business_type";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String EVENT_CHANNEL_SEARCH_PAGE_KEYWORD = "edu_channel_search_page_keyword";
    /**
     * Patterns for create_time at second precision and for create_day as a compact day string.
     */
    public static final String TIME_PATTERN_YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_PATTERN_YYYYMMDD = "yyyyMMdd";
    public static final String VALUE_ANDROID = "ANDROID";
    public static final String VALUE_MOBILE = "MOBILE";
    public static final String VALUE_CHANNEL = "CHANNEL";

    /**
     * 触发事件
     *
     * @param eventKey 事件id
     * @param value    事件属性参数 通过key(operate_param_map)获取
     */
    public static void triggerEvent(Context context, String eventKey, Map<String, String> value) {

        // A null context drops the event silently.
        if (context == null) return;
        try {
            //规划埋点发送监听事件
            MapScriptable params = new MapScriptable();
            String operate = "onEventValue";//String | 动作名称(选填)
            params.put("operate_name", operate);//要规划发送的事件
            params.put("operate_param", eventKey);//要规划发送的事件
            // The attribute map is optional; without it the event carries only its id.
            if (value != null) {
                params.put("operate_param_map", value);//要规划发送的事件
            }

            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", params);//使用规划事件接口发送事件

        } catch (Exception e) {
            e.printStackTrace();
            Ln.e(e);
        }
    }

    public static void triggerEvent(Context context, String eventKey) {
        triggerEvent(context, eventKey, null);
    }

    /**
     * 触发事件
     *
     * @param eventKey 事件id
     * @param value    事件参数 通过key获取
     */
    public static void triggerEvent(Context context, String eventKey, String key, String value) {

        // HashMap accepts a null key or value, so either is passed through as is.
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put(key, value);
        triggerEvent(context, eventKey, infoMap);
    }

    /**
     * 点击搜索结果
     */
    public static void eventXSearchAndResult(String keyword,int count) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("keyword", keyword);
        // count is sent as its decimal string, since the map holds only strings.
        infoMap.put("count", String.valueOf(count));
        triggerEvent(AppContextUtils.getContext(), "edu_mobileLearningPlatform_learning_searchResult_click",infoMap);
    }

    public static void eventXSearchEnterSearchCourseItem(String keyword, String course_id, String title) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("keyword", keyword);
        infoMap.put("course_id", course_id);
        if (title != null) {
            // Strips highlight tags from the title, so "<mark>Java</mark> basics" becomes "Java
            // basics"; a null title is sent as an empty string.
            title = title.replaceAll("<mark>", "");
            title = title.replaceAll("</mark>", "");
        }
        infoMap.put("title", title != null ? title : "");
        triggerEvent(AppContextUtils.getContext(), KEY_MLEARNING_ENTERSEARCHCOURSE, infoMap);
    }

    public static void eventXSearchEnterSearchLecturerItem(String keyword, String lecturer_id, String title) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("keyword", keyword);
        // This event uses the key Lecturer_id and sends the cleaned title under name rather than
        // title.
        infoMap.put("Lecturer_id", lecturer_id);
        if (title != null) {
            title = title.replaceAll("<mark>", "");
            title = title.replaceAll("</mark>", "");
        }
        infoMap.put("name", title != null ? title : "");
        triggerEvent(AppContextUtils.getContext(), KEY_MLEARNING_ENTERSEARCHLECTURER, infoMap);
    }

    public static void eventXSearchEnterSearchItem(String keyword, String id, String title) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("keyword", keyword);
        // Same cleanup as the course and lecturer helpers, but with a generic id key and its own
        // event id.
        infoMap.put("id", id);
        if(title!=null){
            title = title.replaceAll("<mark>","");
            title =title.replaceAll("</mark>","");
        }
        infoMap.put("title", title != null ? title : "");
        triggerEvent(AppContextUtils.getContext(), "edu_mobileLearningPlatform_learning_enterSearchResult_click", infoMap);
    }

    public static void eventXSearchEnterResultswitch(String keyword, String tab_name) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("keyword", keyword);
        infoMap.put("tab_name", tab_name);
        triggerEvent(AppContextUtils.getContext(), KEY_MLEARNING_RESULTSWITCH, infoMap);
    }

    /**
     * 热搜关键字数据上报（频道）
     *
     * @param keyword 关键字
     */
    public static void reportSearchKey(String keyword) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put(KEY_SYSTEM, VALUE_ANDROID);
        infoMap.put(KEY_SOURCE, VALUE_MOBILE);
        // The app id comes from the app factory environment, with an empty default when it is not
        // set.
        infoMap.put(KEY_SDP_APP_ID, AppFactory.instance().getEnvironment("appid", ""));
        infoMap.put(KEY_SDP_BIZ_TYPE, "");
        infoMap.put(KEY_SDP_ORG_ID, "");
        infoMap.put(KEY_KEYWORD, keyword);
        // Each time field calls convertCurrentTime separately, so each one reads the clock on its
        // own.
        infoMap.put(KEY_CREATE_DAY, convertCurrentTime(TIME_PATTERN_YYYYMMDD));
        infoMap.put(KEY_CREATE_TIME, convertCurrentTime(TIME_PATTERN_YYYYMMDDHHMMSS));
        infoMap.put(KEY_DEVICE_ID, "");
        infoMap.put(KEY_BUSINESS_TYPE, VALUE_CHANNEL);
        // The current user id is converted with String.valueOf, whatever its numeric type.
        infoMap.put(KEY_USER_ID, String.valueOf(UCManager.getInstance().getCurrentUserId()));
        triggerEvent(AppContextUtils.getContext(), EVENT_CHANNEL_SEARCH_PAGE_KEYWORD, infoMap);
    }

    /**
     * @param timePattern 时间格式
     * @return 对应格式的时间
     */
    private static String convertCurrentTime(String timePattern) {
        // Creates a new SimpleDateFormat per call, using the device's default locale and time
        // zone; a fresh instance avoids sharing a formatter that is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(timePattern);
        return format.format(new Date());
    }
}
