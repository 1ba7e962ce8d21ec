/*
 * Shared string constants for the course module; interface fields are implicitly public, static
 * and final.
 */
package com.nd.hy.android.elearning.course.data.constants;

public interface ECourseConstant {
    String SPACE = " ";
    String PLATFORM_COURSE_INFO = "PLATFORM_COURSE_INFO";
    String COURSE_DEFAULT_COVER = "https://static.example/images/default_resource_cover.png";
}
