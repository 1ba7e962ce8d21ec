/*
 * Joins catalog and resource names into one URL-encoded target name, using ">" as the separator
 * that ConvertPlatformUtil also uses for source labels.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformResource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 课程辅助工具
 */
public class CourseAssistUtil {
    public static final String FROM_CONNECT = ">";

    public static String getFromConnect() {
        return FROM_CONNECT;
    }

    /**
     * 获取目录名称
     *
     * @param catalogTitle goodCourseTitle
     * @param resource     平台资源
     * @return 组合的后目录名称
     */
    public static String getTargetName(String catalogTitle, PlatformResource resource) {
        String sourceName = "";
        if (resource != null) {
            ExtendData extendData = resource.getExData();
            String sourceLabel = (String) extendData.get("source_label", String.class);
            if (!TextUtils.isEmpty(sourceLabel)) {
                sourceName = sourceLabel;
            }
            // Example: catalog title "A", source label "L>Ch" and resource title "R" give
            // "AL>Ch>R", encoded as "AL%3ECh%3ER"; an empty label gives "A>R".
            sourceName = catalogTitle + sourceName + CourseAssistUtil.getFromConnect()
                    + resource.getTitle();
        } else {
            sourceName = catalogTitle;
        }

        // UTF-8 is always supported on the Java platform, so the catch never runs; if it did, the
        // name would be returned unencoded.
        try {
            sourceName = URLEncoder.encode(sourceName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            //不可能
        }

        return sourceName;

    }
}
