/*
 * Sends analytics events to the app factory event bus under the name
 * appfactory_data_analytics_event. Every helper builds its parameters and then calls buryingPoint,
 * which packs the event key, plus either a parameter map or a single value, into a MapScriptable.
 * The constants are the event keys for learning-center clicks, while the offline-course and
 * enter-course helpers pass their keys inline.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.elearning.mystudy.module.FilterResult;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryingPointUtils {

    public static final String EDU_MLEARNING_LEARNINGCENTER_SCREENINGENTRY_CLICK = "edu_Mlearning_learningCenter_screeningentry_click";

    public static final String EDU_MLEARNING_LEARNINGCENTER_SEEMORE_CLICK = "edu_Mlearning_learningCenter_seemore_click";

    public static final String EDU_MLEARNING_LEARNINGCENTER_COURSE_CLICK = "edu_Mlearning_learningCenter_course_click";

    public static final String EDU_MLEARNING_LEARNINGCENTER_SWITCHTAB_CLICK = "edu_Mlearning_learningCenter_switchtab_click";

    public static final String EDU_MLEARNING_LEARNINGCENTER_FINISH_CLICK = "edu_Mlearning_learningCenter_finish_click";

    public static final String EDU_MLEARNING_LEARNINGCENTER_RESET_CLICK = "edu_Mlearning_learningCenter_reset_click";

    /**
     * The map decides the event form. A non-null map, even an empty one, is sent as onEventValue
     * with that map. A null map is sent as onEvent, with val added only when it is not empty.
     * Every Throwable is printed and swallowed, so no exception reaches the caller.
     */
    public static void buryingPoint(Context context, String key, String val, Map<String, String> map) {
        try {
            // Uses the application context when the caller passes none.
            if (context == null) {
                context = AppContextUtils.getContext();
            }
            MapScriptable<String, Object> data = new MapScriptable();
            data.put("operate_param", key);
            if (map != null) {
                data.put("operate_name", "onEventValue");
                data.put("operate_param_map", map);
            } else {
                data.put("operate_name", "onEvent");
                if (!TextUtils.isEmpty(val)) {
                    data.put("operate_param_map_value", val);
                }
            }
            AppFactory.instance().getIApfEvent().triggerEvent(context, "appfactory_data_analytics_event", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void buryingPointOfflineCourse() {
        buryingPoint(AppContextUtils.getContext(), "edu_mobileLearningPlatform_learning_offlineCourse_click", (String) null, (Map) null);
    }

    public static void buryingPointEnterCourse(String courseId, String courseName) {
        Map<String, String> map = new HashMap();
        map.put("courseId", courseId);
        map.put("courseName", courseName);
        buryingPoint(AppContextUtils.getContext(), "edu_mobileLearningPlatform_learning_learningCourse_click", (String) null, map);
    }

    public static void learningcenterSeeMoreClick() {
        HashMap<String, String> map = new HashMap<>();
        // The map is empty but not null, so the event goes out as onEventValue with no parameters;
        // the screening-entry and reset helpers work the same way.
        buryingPoint(AppContextUtils.getContext(), EDU_MLEARNING_LEARNINGCENTER_SEEMORE_CLICK, null, map);
    }

    /**
     * 学习中心课程点击详情页
     */
    public static void buryingPointCenterCourseClick(String courseId, String courseName, String tabName) {
        Map<String, String> map = new HashMap();
        map.put("courseId", courseId);
        map.put("courseName", courseName);
        map.put("tabName", tabName);
        buryingPoint(AppContextUtils.getContext(), EDU_MLEARNING_LEARNINGCENTER_COURSE_CLICK, null, map);
    }

    /**
     * 学习中心tab切换
     */
    public static void buryingPointTabSwtich(String tabName) {
        Map<String, String> map = new HashMap();
        map.put("tabName", tabName);

        buryingPoint(AppContextUtils.getContext(), EDU_MLEARNING_LEARNINGCENTER_SWITCHTAB_CLICK, null, map);
    }

    /**
     * 学习中心筛选入口
     */
    public static void buryingPointScreeningentryClick() {
        HashMap<String, String> map = new HashMap<>();

        buryingPoint(AppContextUtils.getContext(), EDU_MLEARNING_LEARNINGCENTER_SCREENINGENTRY_CLICK, null, map);
    }

    public static void buryingPointLearningcenterResetClick() {
        HashMap<String, String> map = new HashMap<>();
        buryingPoint(AppContextUtils.getContext(), EDU_MLEARNING_LEARNINGCENTER_RESET_CLICK, null, map);
    }


    public static void buryingPointSelectFinishClick(List<FilterResult> filterResultList) {
        Map<String, String> map = new HashMap();


        // Joins the filters into two comma-separated strings in list order. A null or empty list
        // sends both as empty strings.
        String selectNames = "";
        String selectTexts = "";
        if (filterResultList != null && filterResultList.size() > 0) {

            for (FilterResult filterResult : filterResultList) {
                // selectNames alone decides whether a separator is added, and the separator goes
                // into both strings at once, so the two strings stay aligned item by item while
                // the names are not blank.
                if (StringUtil.isNotBlank(selectNames)) {
                    selectNames += ",";
                    selectTexts += ",";

                }

                // Plain string concatenation, so the text sent is the String.valueOf form of each
                // value, and a null becomes "null".
                selectNames += filterResult.getValueList();
                selectTexts += filterResult.getTextValue();

            }

        }
        map.put("selectNames", selectNames);
        map.put("selectTexts", selectTexts);

        buryingPoint(AppContextUtils.getContext(), EDU_MLEARNING_LEARNINGCENTER_FINISH_CLICK, null, map);


    }
}
