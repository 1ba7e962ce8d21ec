/*
 * Holds event names as string constants, and each value is the exact key that senders and
 * listeners must share. The first four use a dotted prefix; the rest are bare identifiers.
 */
package com.nd.hy.android.course.config;

public interface Event {
    String EVENT_CREAT_VIDEO_QUESTION  = "com.nd.sdp.android.e-course.CreateQuestion";
    String EVENT_ADD_VIDEO_NOTE        = "com.nd.sdp.android.e-course.AddVideoNote";
    String EVENT_SET_BACKGROUND_PLAY   = "com.nd.sdp.android.e-course.setBackgroundPlay";
    String EVENT_CATALOG_UPDATE        = "com.nd.sdp.android.e-course.catalogUpdate";

    String EVENT_DLNA_PROJECTION_CONNECT_SUCCESS = "EVENT_DLNA_PROJECTION_CONNECT_SUCCESS";
    //刷新课程详情页教学计划
    String COURSE_REFRESH_PLATFORM_CATALOG = "course_refresh_platform_catalog";
    String EXAM_ITEM_CLICKED = "exam_item_clicked";  //用户点击了考试项
}
