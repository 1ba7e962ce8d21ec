/*
 * Builds the two links for a course: an in-app component URI and a web page URL.
 */
package com.nd.hy.android.elearning.course.data.utils;

import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;

/**
 * CourseCommonUtil
 */

public class CourseCommonUtil {

    public static String getCourseCmpUrl(String courseId) {
        return "cmp://com.nd.sdp.component.elearning-course/ecourse" + "?courseId=" + courseId;
    }

    public static String getCourseWebUrl(String courseId) {
        // The web host is read when this is called, so a host set earlier through
        // ECourseUrl.setWebHost is used.
        return ECourseUrl.getWebHost() + "/course/" + courseId + "?sdp-app-id=" + SdpUtil.getAppId() + "&lang=" + LanguageUtil.getAppLang();
    }
}
