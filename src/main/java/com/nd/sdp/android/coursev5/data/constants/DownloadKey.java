/*
 * Collects the string and int constants used when downloading course content: a filter and method
 * name for listing an activity's resources, a provider filter, class name and call name, the field
 * keys of the returned cover info, a class hour cache key, two type codes (video 1, document 2)
 * and a default component id.
 */
package com.nd.sdp.android.coursev5.data.constants;

/**
 * 下载老课中使用的一系列常量
 */

public class DownloadKey {
    //过滤key
    public static final String DOWNLOAD_RES_FILTER = "com.nd.sdp.android.coursev5.activity.res.provider";
    //获取活动下的所有资源
    public static final String GET_ACTIVITY_RES_LIST = "getActivityResList";

    //下载组件
    public static String DOWNLOAD_COURSE_PROVIDER_FILTER = "com.nd.sdp.android.coursev5.mvp.detail.CourseV5MvpActivity.coursev5.Provider.filter";
    //接收广播的类名
    public static String DOWNLOAD_COURSE_PROVIDER_NAME = "com.nd.sdp.android.coursev5.mvp.detail.CourseV5MvpActivity.coursev5.Provider";
    // 调用接口
    public static String COURSE_PROVIDER_KEY = "getDownloadCoverInfo";
    // 封面字段
    public static String COURSE_PROVIDER_KEY_COVER = "cover";
    // 课程名称
    public static String COURSE_PROVIDER_KEY_TITLE = "title";
    /**
     * Like every field from the provider filter onward, this key is not final, so it is not a
     * compile-time constant and any code may reassign it at run time.
     */
    public static String COURSE_PROVIDER_KEY_FULL_TITLE = "full_title";
    // 课程副标题
    public static String COURSE_PROVIDER_KEY_SUB_CONTENT = "subContent";
    // 简介
    public static String COURSE_PROVIDER_KEY_CONTENT = "content";
    //课次id
    public static String COURSE_PROVIDER_KEY_ACTIVITY_SET_ID = "activitySetId";
    //课程id
    public static String COURSE_PROVIDER_KEY_COURSE_ID = "courseId";

    //课次缓存key
    public static String DOWNLOAD_COMPONENT_CLASS_HOUR_KEY = "classHour";
    //视频类型
    public static int DOWNLOAD_CLASS_HOUR_VIDEO_TYPE = 1;
    //文档类型
    public static int DOWNLOAD_CLASS_HOUR_DOCUMENT_TYPE = 2;
    //默认app组件id
    public static String DEFAULT_COMPONENT_ID = "com.nd.sdp.component.cect-course-v5";
}
