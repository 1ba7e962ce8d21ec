/*
 * Defines the string keys under which course, activity, video and enrollment values are stored in
 * eaf bundles, plus several event name strings. Most values repeat the constant name in upper
 * case, so a key must be written exactly as given when reading a bundle.
 */
package com.nd.sdp.android.coursev5.data.constants;

/**
 * <p>eaf bundle 中 key 的静态变量</p>
 *
 */

public interface EafBundleKeys {
    /**
     * The value is lower case, unlike its upper case neighbours, so a bundle keyed with the text
     * ACTIVITY_ID will not match.
     */
    String ACTIVITY_ID = "activity_id";
    String ACTIVITY_SET_ID = "ACTIVITY_SET_ID";
    String ICON = "ICON";
    String TITLE = "TITLE";
    String TRY = "TRY";
    String OPEN = "OPEN";
    String SELECT = "SELECT";
    String FIRST = "FIRST";
    String LAST = "LAST";
    String CAN_STUDY = "CAN_STUDY";
    String URL = "URL";
    String OBJECT_DATA = "object_data";
    String CONFIG_CODE = "config_code";
    String FORMAT_CODE = "format_code";
    String DEPTH = "DEPTH";
    String IS_SHOW_APPRAISE = "IS_SHOW_APPRAISE";
    String COURSE_ID = "COURSE_ID";

    //course page
    String COURSE_INFO = "COURSE_INFO";
    String USER_PROGRESS = "USER_PROGRESS";

    //enroll
    String EVENT_REFRESH_BREAKPOINT_EXERCISE = "EVENT_REFRESH_BREAKPOINT_EXERCISE";
    String EXPAND_PARAMS = "EXPAND_PARAMS";
    String BRIDGE_CLOSE_PLAYER_ACTIVITY_PAGE_EVENT = "BRIDGE_CLOSE_PLAYER_ACTIVITY_PAGE_EVENT";//返回(播放页)
    String RESOURCE_ID = "RESOURCE_ID";
    String PROJECT_ID = "PROJECT_ID";
    String LENGTH = "LENGTH";

    //elearning fullVideo
    String VIDEO_URL = "VIDEO_URL";
    /**
     * The value differs from the constant name, so code comparing the literal must use
     * activityPlayerClose.
     */
    String ELFULLVIDEO_CLOSE_PLAYER_EVENT = "activityPlayerClose";//返回(播放页)
    String ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH = "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH";
    String STATUS = "STATUS";

    //share fullVideo
    String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";

    // 共用
    String PARAM_BREAKPOINT = "breakpoint";
    /**
     * These two shared keys use lower or camel case values, which differ from the upper case
     * COURSE_ID key above.
     */
    String PARAM_COURSE_ID = "courseId";
    /**
     * 触发异常抛出的hashcode，插件中的info.getTargetHashcode()
     */
    String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    /**
     * 触发异常抛出的unitId，插件中的info.getUnitId(),确定前面用了unitId + "_" + UnitEnrollInfo.TYPE_COURSE
     */
    String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
}
