package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;

/**
 * cmp跳转工具
 */
public class CourseCmpUtil {

    /**
     * 跳转lecture homePage
     *
     * @param context   content
     * @param lectureId 讲师id
     */
    public static void goLecture(Context context, String lectureId) {
        // lectureId is appended as is, so it must already be safe inside a URL query.
        String lectureUrl = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=" + lectureId;
        CourseGoPageUtil.goPage(context, lectureUrl);
    }
}
