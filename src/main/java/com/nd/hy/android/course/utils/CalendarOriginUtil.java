/*
 * Builds a cmp URI that asks to add a course to a timetable, putting the text from
 * CalendarUtil.getCourseInfo(calendarData, true) into the course_message parameter.
 */
package com.nd.hy.android.course.utils;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.utils.CalendarUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Desc: 组装加入日历的数据工具类
 */
public class CalendarOriginUtil {

    private static final String CMP = "cmp://com.nd.cloudoffice.new-timetable/addCourseTable?course_message=%s";

    public static String getCmp(CalendarData calendarData) {
        return String.format(CMP, CalendarUtil.getCourseInfo(calendarData, true));
    }

    /**
     * URL-encodes as UTF-8; null or empty input gives "", and if the charset is reported as
     * unsupported the input comes back unchanged.
     */
    private static String encode(String originStr) {
        String encodeStr;
        if (TextUtils.isEmpty(originStr)) {
            encodeStr = "";
        } else {
            try {
                encodeStr = URLEncoder.encode(originStr, "utf-8");
            } catch (UnsupportedEncodingException e) {
                encodeStr = originStr;
            }
        }

        return encodeStr;
    }

}
