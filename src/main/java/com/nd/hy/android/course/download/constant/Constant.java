/*
 * String tags that tell which course version, V5 or V2, a download belongs to.
 */
package com.nd.hy.android.course.download.constant;

/**
 * 用于区分下载的课程是
 */
public class Constant {

    public static final String DOWNLOAD_TYPE_COURSE_V5 = "courseV5";

    public static final String DOWNLOAD_TYPE_COURSE_V2 = "courseV2";


}
