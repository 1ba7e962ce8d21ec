/*
 * Builds component links for the course main page and for playing an activity. Values are appended
 * as given, without encoding.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import org.apache.http.util.TextUtils;

public class CmpUtil {

    public static String getV5Main(String courseId) {
        StringBuilder sb = new StringBuilder();
        sb.append("cmp://com.nd.sdp.component.cect-course-v5/course");
        sb.append("?").append("courseId").append("=").append(courseId);
        return sb.toString();
    }

    public static String getCourseHour( String activityId, String coursewareId) {

        StringBuilder sb = new StringBuilder();
        sb.append("cmp://com.nd.sdp.component.xcloud-class-activity/playActivity");
        sb.append("?").append("format_code").append("=").append("course-v5");
        sb.append("&").append("activityId").append("=").append(activityId);
        // resourceId is added only when coursewareId is non-empty. For null or "" the link carries
        // just format_code and activityId.
        if (!TextUtils.isEmpty(coursewareId)) {
            sb.append("&resourceId=").append(coursewareId);
        }
        return sb.toString();
    }
}
