/*
 * Stores the selected chapter id in a static field and broadcasts it as app events, with or
 * without a course id.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

public class SelectedChapterUtil {
    /**
     * Overwritten by each call to either method.
     */
    private static String lessonId;

    public static void selectChapter(String lId) {
        lessonId = lId;
        MapScriptable data = new MapScriptable();
        data.put("chapter_id", lessonId);
        // This event carries only chapter_id.
        EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop", data);
    }

    public static void selectPk(String cId, String courseId) {
        lessonId = cId;
        MapScriptable data = new MapScriptable();
        data.put("chapter_id", lessonId);
        data.put("course_id", courseId);
        // The same map, holding the chapter and course ids, is sent both as an AppFactory event
        // and over EventBus.
        AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "com.nd.ele.exercise.CatalogScrollToPosition", data);
        EventBus.postEvent("com.nd.hy.android.platform.course.ListViewScrollToPosition", data);
    }
}
