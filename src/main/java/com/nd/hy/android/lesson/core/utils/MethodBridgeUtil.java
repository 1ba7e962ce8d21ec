/*
 * Holds the MethodBridge keys used by the lesson module, plus thin wrappers that fire them. Course
 * info, catalog, knowledge list, enrollment and breakpoint-exercise refreshes are thus requested
 * by key. Most wrappers pass no arguments and ignore any result. refreshAfterProgress adds a
 * throttle kept in one static timestamp.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 课程模块MethodBridge的key
 */
public class MethodBridgeUtil {
    public static final String METHODBRIDGE_CLOSE_SCREENINGS_ENROLL_FRAGMENT = "com.nd.hy.android.lesson.fragment.closeScreengsEnrollFragment";

    /**
     * 获取视频播放器
     */
    public static final String GET_VIDEO_PLAYER = "com.nd.hy.android.lesson.fragment.getVideoPlayer";

    /**
     * 切换到上一个资源
     */
    public static final String OPEN_LAST_RESOURCE = "com.nd.hy.android.lesson.fragment.openLastResource";
    /**
     * 切换到下一个资源
     */
    public static final String OPEN_NEXT_RESOURCE = "com.nd.hy.android.lesson.fragment.openNextResource";
    /**
     * 获取app id
     */
    public static final String GET_APP_ID = "com.nd.hy.android.lesson.fragment.getAppId";
    /**
     * 获取课程信息
     */
    public static final String GET_COURSE_INFO = "com.nd.hy.android.lesson.fragment.getCourseInfo";

    public static final String GET_VIDEO_RESOURCE = "com.nd.hy.android.lesson.fragment.getVideoResource";

    /**
     *  报名后执行刷新任务
     */

    public static final String REQUEST_REFRESH_EXAME_LIST = "com.nd.hy.android.lesson.fragment.CourseExamFragment.request";

    public static final String REQUEST_COURSE_INFO_AFTER_ENROLL = "com.nd.hy.android.lesson.fragment.CourseInfoFragment.requestData";

    public static final String BREAK_POINT_EXERCISE_FINISH = "com.nd.hy.android.lesson.plugins.video.CourseVideoExercisePlugin.exerciseFinish";

    public static final String BREAK_POINT_EXERCISE_CREATE_SESSION = "com.nd.hy.android.lesson.plugins.video.CourseVideoExercisePlugin.createSession";

    /**
     * Epoch milliseconds of the last refresh that refreshAfterProgress actually fired. It starts
     * at 0, so the first unforced call fires.
     */
    private static long lastRefreshTime;

    /**
     * Fires the three course refreshes only when forced or when more than 30 seconds have passed
     * since the last fired refresh. For example, with the last refresh at 100000 ms, a call at
     * 120000 ms is skipped, while one at 130001 ms fires and stores 130001.
     */
    public static void refreshAfterProgress(boolean force) {

        long current = System.currentTimeMillis();
        if (force || current - lastRefreshTime > 30 * 1000) {
            lastRefreshTime = current;
            //课程信息 刷新
            MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo");
            //目录
            MethodBridge.call("com.nd.hy.android.platform.course.RequestCatalog");
            //标签知识点
            MethodBridge.call("com.nd.hy.android.platform.course.RequestKnowledgeCatalog");

        }
    }

    /**
     * 刷新课程信息
     */
    public static void refreshCourseInfo() {
        MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo");
    }

    /**
     * 刷新目录
     */
    public static void refreshCatalog() {
        MethodBridge.call("com.nd.hy.android.platform.course.RequestCatalog");
    }

    /**
     * 刷新知识点列表
     */
    public static void refreshKnowlege() {
        MethodBridge.call("com.nd.hy.android.platform.course.RequestKnowledgeCatalog");
    }

    /**
     * 登录重新加在数据，模拟刷新课程页
     */
    public static void refreshAfterLogin() {

        MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo");
    }

    /**
     * 获取业务层配置的目录显示类型
     */
    public static int getCatalogVisibleFlag() {

        // 0x07 is the default value handed to callSafe for when the bridge gives no result.
        return MethodBridge.<Integer>callSafe("com.nd.hy.android.platform.course.getCatalogVisibleFlag", 0x07);
    }

    /**
     * Re-requests course info and then the exam list, in that order, after enrollment.
     */
    public static void refreshEnroll() {
        MethodBridge.call(REQUEST_COURSE_INFO_AFTER_ENROLL);
        MethodBridge.call(REQUEST_REFRESH_EXAME_LIST);
    }

    /**
     * Forwards the exercise result map unchanged under the breakpoint-exercise finish key.
     */
    public static void breakPointExerciseFinish(MapScriptable resultMap) {
        MethodBridge.call(BREAK_POINT_EXERCISE_FINISH, resultMap);
    }

    public static void createSession(){
        MethodBridge.call(BREAK_POINT_EXERCISE_CREATE_SESSION);
    }
}
