/*
 * Holds the calendar, web and exam hosts as process-wide static values. Each host starts from a
 * built-in default and can be replaced through its setter. CourseCommonUtil reads the web host
 * when it builds course links.
 */
package com.nd.hy.android.elearning.course.data.utils;

import android.text.TextUtils;

/**
 * ECourseUrl
 */
public class ECourseUrl {
    private static String calendarHost = "https://calendar.example";
    private static String webHost = "https://course-web.example";
    private static String webExamHost = "https://exam-gateway.example";

    public static void setCalendarHost(String host) {
        // Null or empty input is ignored, so the current host stays in place. The same rule holds
        // for the other two setters.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        ECourseUrl.calendarHost = host;
    }

    public static String getCalendarHost() {
        return calendarHost;
    }

    public static void setWebHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        ECourseUrl.webHost = host;
    }

    public static String getWebHost() {
        return webHost;
    }

    public static void setWebExamHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        ECourseUrl.webExamHost = host;
    }

    public static String getWebExamHost() {
        return webExamHost;
    }
}
