/*
 * Gathers the string keys used to put and read extras between screens, plus a few int and string
 * values kept beside them. Every member is a compile-time constant, so Java copies its literal
 * into each class that uses it, and a changed value only reaches callers that are recompiled. Two
 * constants that share one string would overwrite each other in the same Bundle, so a new key
 * needs a string not already listed here.
 */
package com.nd.hy.android.lesson.core.constant;

/**
 * 封装了在activity里传递的参数名称、跳转关键字段指标字段
 */

public class BundleKey {

    public static final String URL = "url";

    public static final String TITLE = "title";

    public static final String COURSE_ID = "course_id";

    public static final String RESOURCE_ID = "resource_id";

    public static final String TYPE_ID = "type_id";

    public static final String CUSTOM_ID = "custom_id";

    /**
     * The literals of this constant and CUSTOM_TYPE_QA do not follow from their names, so readers
     * must compare against these constants rather than against strings built from the names.
     */
    public static final String CUSTOM_TYPE_EVALUATION = "businesscourse_2";

    public static final String CUSTOM_TYPE_QA = "business_course_new";

    public static final String IS_SHOW_QA = "is_show_qa";

    public static final String QA_CUSTOM_TYPE = "custom_type";

    public static final String QA_PARAM = "qa_param";

    public static final String COURSERESOURCE_ISALLOWED_DOWNLOAD = "courseResource_isallowed_download";

    public static final String COURSECATALOG_FIRST_STUDY_RESOURCE = "courseCatalog_first_study_resource";

    public static final String COURSECATALOG_LAST_STUDY_RESOURCE = "courseCatalog_last_study_resource";

    public static final String COURSE_NOTE = "course_note";

    public static final String VIDEORESOURCE_DRAWABLE = "videoresource_drawable";

    public static final String VIDEORESOURCE_DRAWABLE_POS = "videoresource_drawable_pos";

    /**
     * These three keys use short exp_ literals rather than the courseResource form of their names,
     * so the stored key is exactly the string shown, not what the name suggests.
     */
    public static final String COURSERESOURCE_EXPERIENCE_TYPE = "exp_type";
    public static final String COURSERESOURCE_EXPERIENCE_LENGTH = "exp_length";
    public static final String COURSERESOURCE_EXPERIENCE_CONFIG = "exp_config";

    public static final String COURSERESOURCE_LIVE_STATUS = "live_status";

    public static final String USER_REGIST_STATUS = "user_regist_status";

    public static final String CHAPTER_NAME = "chapter_name";

    /**
     * The key here is "courseInfo", while COURSE_INFO below is "course_info"; they are separate
     * entries, and a value put under one cannot be read through the other.
     */
    public static final String COURSEINFO = "courseInfo";

    public static final String COURSEINFO_FAV_ID="courseInfo_fav_id";

    public static final String COURSEINFO_IS_FAV = "courseInfo_is_fav";

    public static final String COURSEINFO_PROGRESS_STATUS = "courseInfo_prpgress_status";

    public static final String COURSEINFO_END_TIME = "courseInfo_end_time";

    public static final String COURSEINFO_CREATE_USER_ID = "courseInfo_create_user_id";

    public static final String COURSEINFO_CONTEXT_ID = "courseInfo_context_id";

    public static final String COURSEINFO_PROGRESS_PERCENT = "courseInfo_progress_percent";

    /**
     * The four ints that follow share this key's name as a prefix and take the distinct values 1
     * to 4, so any new state needs a number outside that range to stay distinguishable.
     */
    public static final String COURSE_REGIST_TYPE = "course_regist_type";

    public final static int COURSE_REGIST_TYPE_NO_ENROLL = 1;

    public final static int COURSE_REGIST_TYPE_CAN_LEARN = 2;

    public final static int COURSE_REGIST_TYPE_WAITING_AUDITING = 3;

    public final static int COURSE_REGIST_TYPE_AUDITING_REFUSE = 4;

    public static final String COURSEINFO_CAN_SCAN_USER_ENROLL_VOUCHER = "can_scan_user_enroll_voucher";

    public static final String COURSEINFO_HAS_ENROLL_VOUCHER = "has_enroll_voucher";

    /**
     * Distinct from COURSEINFO and from COURSE_INFO_MAP, so a Bundle can carry all three at once
     * without clashing.
     */
    public static final String COURSE_INFO = "course_info";

    public static final String COURSE_INFO_MAP = "course_info_map";

    public static final String COURSEINFO_RESOURCE_TOTAL_COUNT = "courseInfo_resource_total_count";

    public static final String COURSEINFO_FINISH_RESOURCE_COUNT = "courseInfo_finish_resource_count";

    public static final String VIDEORESOURCE_REPORT_INTERVAL = "video_report_interval";

    public static final String VIDEORESOURCE_REPORT_STATUS = "video_report_status";

    public static final String SHOW_ASK_ENTRANCE = "show_ask_entrance";

    public static final String REGIST_NUM = "regist_num";

    public static final String IS_SVG_TYPE = "is_svg_type";

    public static final String LOCATION = "location";

    public static final String USER_STUDY_PROGRESS = "user_study_progress";

    public static final String DOWNLOAD_TASK = "download_task";

    public static final String COURSE_NAME = "course_name";

    public static final String COURSEINFO_SHARE_WEBLINK = "courseinfo_share_weblink";

    public static final String COURSEINFO_BIZ_VIEW = "courseinfo_biz_view";

    /**
     * The _RAW keys are entries separate from COURSEINFO_TOTAL_PERIOD and
     * COURSEINFO_EFFECTIVE_PERIOD below, so both forms can sit in the same Bundle side by side.
     */
    public static final String COURSEINFO_TOTAL_PERIOD_RAW = "courseInfo_total_period_raw";

    public static final String COURSEINFO_EFFECTIVE_PERIOD_RAW = "courseInfo_effective_period_raw";

    public static final String COURSEINFO_TOTAL_PERIOD = "courseInfo_total_period";

    public static final String COURSEINFO_PERIOD_UNIT = "courseInfo_period_unit";

    public static final String COURSEINFO_EFFECTIVE_PERIOD = "courseInfo_effective_period";

    public static final String COURSEINFO_PERIOD_DISPLAY_TYPE = "courseInfo_period_display_type";

    public static final String COURSEINFO_CONFIG = "courseInfo_config";

    public static final String COURSEINFO_DESCRIPTION = "courseinfo_description";

    public static final String COURSEINFO_EVALUATE_TIME = "courseinfo_evaluate_time";

    public static final String COURSEINFO_DOCUMENT_COPYABLE = "courseInfo_document_copyable";

    public static final String COURSEINFO_RESOURCE_DOWNLOADABLE = "courseInfo_resource_downloadable";

    public static final String COURSEINFO_BUSINESS_TYPE = "courseinfo_business_type";

    /**
     * Separate from CUSTOM_ID ("custom_id"), so the two never alias even though both names end in
     * CUSTOM_ID.
     */
    public static final String COURSEINFO_CUSTOM_ID = "courseinfo_custom_id";

    public static final String ROOM_ID = "room_id";

    public static final String SESSION_ID = "session_id";

    public static final String TOKEN = "token";

    public static final String STUDENT_JOIN_URL = "studentJoinUrl";

    public static final String STUDENT_CLIENT_TOKEN = "studentClientToken";

    public static final String TARGET_ID = "target_id";

    public static final String POS = "pos";

    public static final String DURATION = "duration";

    public static final String AUTO_PLAY = "auto_play";

    public static final String COURSEINFO_PROJECT_SETTINGS = "courseinfo_project_settings";

    public static final String COURSEINFO_MODULE_SETTINGS = "courseinfo_module_settings";

    public static final String CURRENT_POSITION = "current_position";

    /**
     * CONTEXT_ID ("context_id") and COURSEINFO_CONTEXT_ID ("courseInfo_context_id") are different
     * keys, and a value stored under one is not found under the other.
     */
    public static final String CONTEXT_ID = "context_id";

    /**
     * The stored key is the bare word "number", so any other extra put under "number" in the same
     * Bundle would replace this one.
     */
    public static final String ROOM_NUMBER = "number";

    public static final String COURSE_ON_COURSE_UPDATE = "course_on_course_update";
    public static final String COURSE_OFFLINE_COURSE_UPDATE = "course_offline_course_update";

    public static final String AVAILABLE_ACCESS_COUNT = "avaliable_access_count";

    public static final String LIMIT_ACCESS_COUNT = "limit_access_count";

    public static final String OFFLINE_COURSE_INFO = "offline_course_info";

    public static final String OFFLINE_COURSE_SCREEN_ITEM = "offline_course_screen_item";

    public static final String COURSEINFO_SUMMARY = "courseinfo_summary";

    public static final String COURSEINFO_SEQUENTIAL = "courseinfo_sequential";

    public static final String COURSEINFO_UNLOCKTYPE="courseinfo_unlocktype";

    /**
     * Unlock types run from 0 to 3. Values 1 to 3 also occur among the registration types above,
     * so an int alone does not show which set it belongs to; it only has meaning next to the key
     * it was read from.
     */
    public static final int UNLOCK_TYPE_NONEED = 0;

    public static final int UNLOCK_TYPE_STOCK_OR_UNLOCK = 1;

    public static final int UNLOCK_TYPE_STOCK_AND_UNLOCK = 2;

    public static final int UNLOCK_TYPE_JUSTSTOCK = 3;

    public static final String COURSEINFO_COURSE_START_TIME="courseinfo_course_start_time";

    public static final String COURSEINFO_REGIST_START_TIME="courseinfo_regist_start_time";

    public static final String COURSEINFO_ADJACENT_LIVE="courseinfo_adjacent_live";

    public static final String COURSEINFO_PERIOR_COURSE_TITLE="courseinfo_perior_course_title";

    public static final String BARRIER_LIST_TYPE = "barrier_list_type";

    public static final String TAB_TITLE = "tabTitle";

    public static final String BUSINESS_COURSE_ID = "business_course_id";

    public static final String VIDEORESOURCE_BREAK_EXAM_RESULT = "break_exam_result";

    public static final String FRAGEMENT_ACTIVITY = "fragment_activity";

    /**
     * An int value rather than a key name; the same number 1 also appears as
     * COURSE_REGIST_TYPE_NO_ENROLL and UNLOCK_TYPE_STOCK_OR_UNLOCK, so compare it only against
     * values of its own kind.
     */
    public static final int COURSE_EXPTYPE_FREE = 1;

    /**
     * An int value rather than a key name, and it lies outside the 0 to 4 ranges used by the
     * registration and unlock values above.
     */
    public static final int STATUS_CODE_UNLOCK = 23;
    // <editor-fold desc="Exercise">
    public static final String BKEY_EXERCISE_PROVIDER   = "exercise_provider";
    /**
     * The exercise keys carry a BKEY_ prefix on their names, and the class key uses the camel-case
     * literal "exerciseClass", so writers and readers must use the constants to match exactly.
     */
    public static final String BKEY_EXERCISE_CLASS      = "exerciseClass";
    // </editor-fold>
    public static final String IS_FROM_COURSE = "is_from_course";

    public static final String LATEST_TIME = "latest_time";

    public static final String EXAM_ID = "exam_id";

    public static final String BEFORE_ACTION_EVENT = "before_action_event";

    /**
     * Stored under a key distinct from BEFORE_ACTION_EVENT, so both can be present at once and
     * each is read separately.
     */
    public static final String CHANGE_BEFORE_ACTION_EVENT = "change_before_action_event";

    public static final String BEFORE_ACTION_ID = "before_action_id";

    public static final String BEFORE_ACTION_SOURCE = "before_action_source";

    public static final String COURSEINFO_PASS_ALL_PRIOR_COURSE = "courseinfo_pass_all_prior_course";

    public static final String BIZ_PARAM = "biz_param";

    /**
     * This and VALIDATION_TIMEOUT are full code strings with a prefix before the slash rather than
     * Bundle key names, so matching against them needs the whole string, prefix included.
     */
    public static final String VALIDATION_FAILED = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED";

    public static final String VALIDATION_TIMEOUT = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT";
}
