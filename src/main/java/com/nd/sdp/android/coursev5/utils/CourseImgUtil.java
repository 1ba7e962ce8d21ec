/*
 * Picks a course cover image URL, falling back to a fixed default cover when the course or its
 * image is missing.
 */
package com.nd.sdp.android.coursev5.utils;

import android.text.TextUtils;

import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;

public class CourseImgUtil {

    public static String getDefaultCourseUrl(BizCourseInfo courseInfo) {
        if (courseInfo == null) {
            return "https://s13.e.99.com/auxo/common/images/default_resource_cover.png";
        }
        String image = courseInfo.getImg();
        // An empty or null image string is replaced by the default, so the result is never null or
        // empty.
        if (TextUtils.isEmpty(image)) {
            image = "https://s13.e.99.com/auxo/common/images/default_resource_cover.png";
        }
        return image;
    }
}
