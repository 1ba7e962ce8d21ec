/*
 * Lists the string keys and event names used with the SDP services: global and activity keys,
 * video playback and reporting keys, resource ids, subscribed event names, and enroll event names
 * and flags. Values are camel case or lower case, so keys with the same constant name elsewhere,
 * such as COURSE_ID, carry different strings here.
 */
package com.nd.sdp.android.coursev5.data.constants;

/**
 * EAF SDP 服务全局变量
 *
 */

public interface EafSdpConstant {
    /* Global */
    String COURSE = "course";
    String NODE_ID = "nodeId";
    String LEVEL = "level";
    String STUDY = "study";
    String TITLE = "title";
    String DRAWABLE = "drawable";
    String EXPAND_PARAMS = "expandParams";

    String COURSE_ID = "courseId";

    /* Activity */
    String ACTIVITY_LIST = "activityList";
    String ACTIVITY_TYPE = "activityType";
    String ACTIVITY_ID = "activityId";
    String ACTIVITY_SET_ID = "activitySetId";

    /* Video */
    String VIDEO_URL = "videoUrl";
    String EXPERIENCE_TIME = "experienceTime";
    String FORMAT_CODE = "formatCode";
    String REPORT_INTERVAL = "reportInterval";
    String REPORT_MODE = "reportMode";
    String BUSINESS_PARAM = "businessParam";
    String BUSINESS_ID = "businessId";

    String DOWNLOAD_RESOURCE_LIST = "downloadResourceList";

    String EXPERIENCE = "experience";
    String ERROR_MESSAGE = "errorMessage";

    /* Resource */
    String RESOURCE_ID = "resourceId";
    String PROJECT_ID = "projectId";


    /* Subscribe */
    String UC_LOGIN_SUCCESS = "uc_on_login_success";
    /**
     * These share constant names with the event bus constants, but the values here are lower case
     * service event names, so the two sets are not interchangeable.
     */
    String COURSE_PROGRESS_CHANGE = "user_course_progress_change";
    String COURSE_ENROLL_SUCCESS = "business_course_user_add_result";
    /**
     * Unlike its neighbours, this value equals its own constant name.
     */
    String COURSE_AUTO_ACCESS = "COURSE_AUTO_ACCESS";
    String ACTIVITY_SESSION_UPDATE = "activity_session_update";

    /** 真实老师课课时进度 */
    String COURSE_HOUR_PROGRESS_UPDATE = "x_class_hour_activity_session_update";

    /** 真实老师课课时资源进度 */
    String COURSE_HOUR_RESOURCE_PROGRESS_UPDATE = "x_class_hour_activity_resource_session_update";


    /* Enroll */
    String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";
    String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";
    /**
     * The value differs from the event bus key EVENT_IS_SHOW_PAY_INFO, while ELENROLL_SHOW_BUY_BTN
     * above matches its counterpart exactly.
     */
    String ELENROLL_IS_SHOW_PAY_INFO = "ELENROLL_IS_SHOW_PAY_INFO";

    /**
     * 触发异常抛出的hashcode，插件中的info.getTargetHashcode()
     */
    String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    /**
     * 是否显示购买框
     */
    String KEY_ELENROLL_IS_SHOW_BUY_BTN = "KEY_ELENROLL_IS_SHOW_BUY_BTN";
    /**
     * 是否显示支付弹出，目前用于课程详情页
     */
    String KEY_ELENROLL_IS_SHOW_PAY_INFO = "KEY_ELENROLL_IS_SHOW_PAY_INFO";


}
