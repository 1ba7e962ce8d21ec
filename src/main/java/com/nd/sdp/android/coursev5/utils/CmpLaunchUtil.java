/*
 * Builds component URIs by appending an id to a fixed query string and passes each one to
 * CourseV5AppFactory.goPage, which does nothing when the context is null.
 */
package com.nd.sdp.android.coursev5.utils;

import android.content.Context;

/**
 * <p>
 * Description: 外部组件入口
 * </p>
 */
public class CmpLaunchUtil {

    /**
     * cmp://com.nd.sdp.component.elearn-enroll/enroll?&unit_id=5aeea00f-cb50-401f-8b9b-80daf1501057
     */
    public static void cmpLaunchEnroll(Context context, String unitId) {
        // The unit id is appended as given, with no encoding, so it must already be valid inside a
        // URI query.
        String url = "cmp://com.nd.sdp.component.elearn-enroll/enroll?&unit_id=" + unitId;
        CourseV5AppFactory.goPage(context, url);
    }

    public static void cmpLaunchHourVideo(Context context, String taskId) {
        // The video and document launchers differ only in their path; both pass the task id under
        // task_id.
        String url = "cmp://com.nd.sdp.component.xcloud-class-activity/playDownloadVideo" + "?&task_id=" + taskId;
        CourseV5AppFactory.goPage(context, url);
    }

    public static void cmpLaunchHourDocument(Context context, String taskId) {
        String url = "cmp://com.nd.sdp.component.xcloud-class-activity/playDownloadDocument" + "?&task_id=" + taskId;
        CourseV5AppFactory.goPage(context, url);
    }
}
