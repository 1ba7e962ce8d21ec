/*
 * Builds the component link that opens the assist tool page. The four ids are appended as query
 * parameters in a fixed order.
 */
package com.nd.sdp.android.coursev5.sdk.util;

public class AssistToolUtil {

    private static final String CMP = "cmp://com.nd.sdp.component.cect-course-v5/assistToolFragment";

    public static String getCmp( String activitySetId, String activityId,String projectId,String courseId) {
        StringBuilder sb = new StringBuilder();
        sb.append(CMP);
        // Values are appended without encoding. A null id shows up as the text null, because
        // StringBuilder.append writes null that way.
        sb.append("?").append("activitySetId").append("=").append(activitySetId);
        sb.append("&").append("activityId").append("=").append(activityId);
        sb.append("&").append("projectId").append("=").append(projectId);
        sb.append("&").append("courseId").append("=").append(courseId);
        return sb.toString();
    }

}
