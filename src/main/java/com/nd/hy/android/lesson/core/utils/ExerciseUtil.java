/*
 * Talks to the exercise component through app events. One call asks synchronously for the smart
 * exercise fragment; the other asks the component to refresh its top view. Both pass the course id
 * and an unlearn tip, and set can_start_exercise true only when that tip is null or empty.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class ExerciseUtil {

    public static Fragment getExerciseBtnFragment(Context context, String courseId, String learnTip, boolean isShowQa, Map<String, String> qaParam) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("course_id", courseId);
        if (TextUtils.isEmpty(learnTip)) {
            mapScriptable.put("can_start_exercise", true);
        } else {
            mapScriptable.put("can_start_exercise", false);
        }
        mapScriptable.put("unlearn_tip", learnTip);
        mapScriptable.put("is_show_qa", isShowQa);
        // The QA parameter map is turned into a single string before it goes into the event map.
        mapScriptable.put("qa_param", ObjectMapperWrapperUtils.writeValueAsString(qaParam));

        // Only the first result is read. The method returns null when there is no result or the
        // result has no fragment_result entry.
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                "com.nd.ele.exercise.GetSmartExerciseFragment", mapScriptable);
        if (results != null && results[0].get("fragment_result") != null) {
            return (Fragment) results[0].get("fragment_result");
        }
        return null;
    }

    /**
     * 刷新练习
     *
     * @param context   上下文
     * @param courseId   课程id
     * @param learnTips 是否可以学习，如可以不传人为空传入null
     */
    public static void refreshExerciseView(Context context, String courseId, String learnTips) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("course_id", courseId);
        if (TextUtils.isEmpty(learnTips)) {
            mapScriptable.put("can_start_exercise", true);
        } else {
            mapScriptable.put("can_start_exercise", false);
        }
        mapScriptable.put("unlearn_tip", learnTips);
        // Sent with triggerEvent rather than triggerEventSync, and no result is read.
        AppFactory.instance().triggerEvent(context, "com.nd.ele.exercise.RefreshTopView", mapScriptable);
    }

}
