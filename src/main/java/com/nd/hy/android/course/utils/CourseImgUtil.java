/*
 * Supplies fallback image URLs. The course cover is the course's own image URL when set, and a
 * fixed default for a null course or empty URL; the document image is the share URL from
 * EleCourseUrl.INSTANCE.
 */
package com.nd.hy.android.course.utils;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;

/**
 * << 课程图片 辅助类 >>
 */
public class CourseImgUtil {

    /**
     * 获取课程默认封面Url
     *
     * @param courseInfo 课程信息，可为空
     * @return 课程默认封面Url
     */
    public static String getDefaultCourseUrl(PlatformCourseInfo courseInfo) {
        if (courseInfo == null) {
            return "https://cdn.example/auxo/common/images/default_resource_cover.png";
        }
        String imageUrl = courseInfo.getImageUrl();
        // TextUtils.isEmpty treats null and the empty string alike, so both get the default cover.
        if (TextUtils.isEmpty(imageUrl)) {
            return "https://cdn.example/auxo/common/images/default_resource_cover.png";
        }
        return imageUrl;
    }

    /**
     * 获取文档图片类型默认图片Url
     *
     * @return 文档默认图片Url
     */
    public static String getDefaultDocUrl() {
       return EleCourseUrl.INSTANCE.shareDocUrl;
    }
}
