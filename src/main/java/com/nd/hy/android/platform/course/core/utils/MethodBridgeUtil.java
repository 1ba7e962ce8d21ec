/*
 * Holds MethodBridge keys for the course fragments, plus small helpers that ask other parts of the
 * course screen to reload course info, the catalog or the exam list. Each helper either posts an
 * EventBus event or makes a MethodBridge call. The one piece of static state is the time of the
 * last progress refresh, which limits how often refreshAfterProgress triggers both reloads.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;

public class MethodBridgeUtil {
    public static final String GET_APP_ID = "com.nd.hy.android.course.fragment.getAppId";
    public static final String GET_COURSE_INFO = "com.nd.hy.android.course.fragment.getCourseInfo";
    public static final String GET_VIDEO_PLAYER = "com.nd.hy.android.course.fragment.getVideoPlayer";
    public static final String GET_VIDEO_RESOURCE = "com.nd.hy.android.course.fragment.getVideoResource";
    public static final String REQUEST_REFRESH_EXAME_LIST = "com.nd.hy.android.course.fragment.CourseExamFragment.request";
    public static final String OPEN_LAST_RESOURCE = "com.nd.hy.android.course.fragment.openLastResource";
    public static final String OPEN_NEXT_RESOURCE = "com.nd.hy.android.course.fragment.openNextResource";


    private static long lastRefreshTime;

    /**
     * Unless forced, a refresh runs only when more than 30 s have passed since the last one; a
     * call 20 s after it does nothing. A passing call schedules the info event and the catalog
     * call 2 s later on the main thread. The timestamp is taken at call time but stored only when
     * that task runs.
     */
    public static void refreshAfterProgress(boolean isForce) {
        final long currentTime = System.currentTimeMillis();

        if (isForce
                || (currentTime - lastRefreshTime) > 30 * 1000) {

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastRefreshTime = currentTime;
                    EventBus.postEvent("com.nd.hy.android.platform.course.requestInfo");
                    MethodBridge.call("com.nd.hy.android.platform.course.RequestCatalog");
                }
            }, 2 * 1000);
        }
    }

    public static void refreshCourseInfo() {
        EventBus.postEvent("com.nd.hy.android.platform.course.requestInfo");
    }

    public static void refreshCatalog() {
        MethodBridge.call("com.nd.hy.android.platform.course.RequestCatalog");
    }

    public static void refreshAfterLogin() {
        EventBus.postEventSticky("com.nd.hy.android.platform.course.requestInfo");
    }

    public static int getCatalogVisibleFlag() {
        return MethodBridge.callSafe("com.nd.hy.android.platform.course.getCatalogVisibleFlag", 7);
    }

    public static void refreshEnroll() {
        EventBus.postEventSticky("com.nd.hy.android.platform.course.requestInfo");
        MethodBridge.call(REQUEST_REFRESH_EXAME_LIST);
    }

    public static void refreshExamList() {
        MethodBridge.call(REQUEST_REFRESH_EXAME_LIST);
    }
}
