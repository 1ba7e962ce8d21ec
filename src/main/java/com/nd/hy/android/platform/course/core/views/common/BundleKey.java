/*
 * Holds the string keys and integer codes that course screens share for Bundles, intents and
 * events. Lookups match a key's exact string value, case included, and never its constant name.
 * There are two enrollment scales: USER_REGIST_STATUS codes run 0 to 3 and COURSE_REGIST_TYPE
 * codes run 1 to 4, so each state's course code is its user code plus one; for example, can-learn
 * is 1 on the user scale and 2 on the course scale. Course status codes fall into two separate
 * bands, 0 to 7 and 20 to 23.
 */
package com.nd.hy.android.platform.course.core.views.common;

public class BundleKey {

    public static final String BK_PLATFORM_COURSE_INFO = "PlatformCourseInfo";
    public static final String BK_PLATFORM_RESOURCE = "PlatformResource";
    public static final String COURSE_ID = "course_id";
    public static final String RESOURCE_ID = "resource_id";
    /**
     * The value stored under this key is one of the USER_REGIST_STATUS_* codes 0 to 3 below.
     */
    public static final String USER_REGIST_STATUS = "user_regist_status";//0未注册，1信息已注册，2审核中，3审核未通过
    public static final int USER_REGIST_STATUS_NO_ENROLL = 0;//0未报名
    public static final int USER_REGIST_STATUS_CAN_LEARN = 1;//1信息已注册
    public static final int USER_REGIST_STATUS_WAITING_AUDITING = 2;//2审核中
    public static final int USER_REGIST_STATUS_AUDITING_REFUSE = 3;//3审核未通过
    /**
     * The value stored under this key is one of the COURSE_REGIST_TYPE_* codes 1 to 4 below. Each
     * code is the matching user code plus one, so waiting-auditing is 2 on the user scale and 3
     * here.
     */
    public static final String COURSE_REGIST_TYPE = "course_regist_type";//1未注册，2信息已注册，3审核中，4审核未通过
    public static final int COURSE_REGIST_TYPE_NO_ENROLL = 1;//未报名
    public static final int COURSE_REGIST_TYPE_CAN_LEARN = 2;//信息已注册
    public static final int COURSE_REGIST_TYPE_WAITING_AUDITING = 3;//审核中
    public static final int COURSE_REGIST_TYPE_AUDITING_REFUSE = 4;// 审核未通过
    public static final String COURSE_ON_COURSE_UPDATE = "course_on_course_update";//onCourseUpdate
    public static final String COURSE_NOTE = "course_note";
    public static final String COURSE_STATUS_CODE = "course_status_code";
    public static final String VIDEORESOURCE_DRAWABLE = "videoresource_drawable";
    public static final String VIDEORESOURCE_DRAWABLE_POS = "videoresource_drawable_pos";
    public static final String COURSE_FROM = "openCourse_android";
    //------
    public static final String SOURCE_LABEL = "source_label";
    public static final String SOURCE_VALUE = "source_value";
    //-------
    public static final int STATUS_CODE_CAN_ENROLL = 0;//0报名验证，1待报名，2已结束报名，3报名人数达到上限，4等待审核，5审核不通过，6线下报名
    public static final int STATUS_CODE_WILL_ENROLL = 1;//待报名
    public static final int STATUS_CODE_FINISH_ENROLL = 2;//已结束报名
    public static final int STATUS_CODE_NUMBER_FULL = 3;//报名人数达到上限
    public static final int STATUS_CODE_WAITING_AUDITING = 4;//等待审核
    public static final int STATUS_CODE_AUDITING_REFUSE = 5;//审核不通过
    public static final int STATUS_CODE_OFFLINE_ENROLL = 6;//线下报名
    public static final int STATUS_CODE_UNLOGIN = 7;
    /**
     * The second band starts at 20, leaving 8 to 19 unused, so a status below 20 belongs to the
     * first band and 20 or above to the second.
     */
    public static final int STATUS_CODE_CAN_LEARN = 20;//可以学习
    public static final int STATUS_CODE_WILL_BEGIN = 21;//即将开始
    public static final int STATUS_CODE_COURSE_OVER = 22;//课程已结束
    public static final int STATUS_CODE_UNLOCK = 23;

    public static final String IS_ACCESSED = "is_accessed";//是否已经进入
    public static final String IS_SHOW_CATALOG = "is_show_catalog";
    public static final String BEFORE_ACTION_ID = "before_action_id";//访问前课程活动id
    public static final String BEFORE_ACTION_SOURCE = "before_action_source";//访问前课程活动source_value

    public static final String EXTRA_FIELDS = "extra_fields";
    public static final String UNIT_ID = "unit_id";
    public static final String EXTRA_LECTURER = "extra_lecturer";
    public static final String IS_CADET = "is_cadet";
    //=======module_configuration========
    public static final String COURSEINFO_MODULE_SETTINGS = "courseinfo_module_settings";//moduleSettings 配置
    public static final String COURSERESOURCE_EXPERIENCE_CONFIG = "courseResource_experience_config";
    public static final String COURSERESOURCE_ISALLOWED_DOWNLOAD = "courseResource_isallowed_download";
    public static final String COURSERESOURCE_STRESSED = "courseResource_stressed";
    public static final String COURSERESOURCE_INTRODUCTION = "courseResource_introduction";
    public static final String COURSEINFO_CUSTOM_ID = "courseinfo_custom_id";
    /**
     * Bundle keys are case-sensitive, so the values here with a "courseInfo" prefix and those with
     * "courseinfo" are different keys and must be copied exactly.
     */
    public static final String COURSEINFO_CONTEXT_ID = "courseInfo_context_id";
    /**
     * 开课时间
     */
    public static final String COURSEINFO_COURSE_START_TIME = "courseinfo_course_start_time";
    /**
     * 报名开始时间
     */
    public static final String COURSEINFO_REGIST_START_TIME = "courseinfo_regist_start_time";
    /**
     * 是否已通过所有先修课程
     */
    public static final String COURSEINFO_PASS_ALL_PRIOR_COURSE = "courseinfo_pass_all_prior_course";
    /**
     * 先修课程名字
     */
    public static final String COURSEINFO_PERIOR_COURSE_TITLE = "courseinfo_perior_course_title";
    public static final String COURSEINFO_SEQUENTIAL = "courseinfo_sequential";

    public static final String COURSEINFO_LAYOUT_BEFORE_ACCESS = "courseinfo_layout_before_access";
    //操作UI细节
    public static final int UNLOCK_TYPE_NONEED = 0;//不需要/管理员
    public static final int UNLOCK_TYPE_STOCK_OR_UNLOCK = 1;//进度或者时间解锁
    public static final int UNLOCK_TYPE_STOCK_AND_UNLOCK = 2;//进度和时间解锁
    public static final int UNLOCK_TYPE_JUSTSTOCK = 3;//只需要进度解锁
    //=======module_configuration========

    /**
     * 课程节解锁方式
     */
    public static final String COURSEINFO_UNLOCKTYPE = "courseinfo_unlocktype";
    public static final String COURSEINFO_IS_FAV = "courseInfo_is_fav";
    public static final String COURSEINFO_FAV_ID = "courseInfo_fav_id";
    public static final String COURSEINFO_RESOURCE_TOTAL_COUNT = "courseInfo_resource_total_count";
    public static final String COURSEINFO_FINISH_RESOURCE_COUNT = "courseInfo_finish_resource_count";
    /**
     * Effective period and total period each have a plain key and a _RAW twin, and the two are
     * separate entries.
     */
    public static final String COURSEINFO_EFFECTIVE_PERIOD = "courseInfo_effective_period";
    public static final String COURSEINFO_EFFECTIVE_PERIOD_RAW = "courseInfo_effective_period_raw";
    public static final String COURSEINFO_PERIOD_UNIT = "courseInfo_period_unit";
    public static final String COURSEINFO_TOTAL_PERIOD = "courseInfo_total_period";
    public static final String COURSEINFO_TOTAL_PERIOD_RAW = "courseInfo_total_period_raw";
    /**
     * Readers must use this constant rather than retype the key, because its value differs from
     * the constant name's wording.
     */
    public static final String COURSEINFO_PROGRESS_STATUS = "courseInfo_prpgress_status";
    public static final String COURSEINFO_PROGRESS_PERCENT = "courseInfo_progress_percent";
    public static final String COURSEINFO_PERIOD_DISPLAY_TYPE = "courseInfo_period_display_type";
    /**
     * 课程是否可下载
     */
    public static final String COURSEINFO_RESOURCE_DOWNLOADABLE = "courseInfo_resource_downloadable";
    /**
     * 课程视频默认清晰度
     */
    public static final String COURSEINFO_VIDEO_DEFAULT_QUALITY = "videoDefaultQuality";

    /**
     * 课程是否可变速
     */
    public static final String COURSEINFO_VIDEO_ALLOW_SPEED = "courseinfo_video_allow_speed";
    /**
     * app左侧滚动  滚动到目录
     */
    public static final String COURSEINFO_SHOW_CATALOG_INDEX = "showCatalogIndex";


    /**
     * 视频播放完毕播放下一个视频
     */
    public static final String COURSEINFO_VIDEO_PLAY_NEXT = "videoPlayNext";
    /**
     * The values of this key and the next two are bare camelCase with no course prefix, so they
     * clash with any other entry of the same name in the same Bundle.
     */
    public static final String COURSEINFO_VIDEO_BACKGROUND = "videoBackground";
    public static final String COURSEINFO_CLASS_HOUR = "classHour";//app课时
    public static final String COURSEINFO_STUDY_HOUR = "studyHour";//app学时
    /**
     * 课程简介视频
     */
    public static final String COURSEINFO_VIDEO = "courseinfo_video";
    /**
     * The video id and URL keys are also unprefixed camelCase, unlike the courseinfo_video key
     * just above them.
     */
    public static final String COURSEINFO_VIDEO_ID = "videoId";
    public static final String COURSEINFO_VIDEO_URL = "videoUrl";
    public static final String ENROLL_GET_PRICE_INFO_TEXTVIEW = "ENROLL_GET_PRICE_INFO_TEXTVIEW";
    public static final String ENROLL_GET_FREE_PAY_INFO = "ENROLL_GET_FREE_PAY_INFO";//免费/计费信息
    public static final String ENROLL_GET_PRICE_INFO = "ENROLL_GET_PRICE_INFO";//课程价格 获取课程价格 进行报名
    /**
     * Unlike the other values, this one is a dotted, package-style string.
     */
    public static final String ENROLL_PAY_FILTER = "com.nd.sdp.android.enroll.pay.filter";
    /**
     * This is the only exp-type code declared here, and its value is 1.
     */
    public static final int COURSE_EXPTYPE_FREE = 1;//免费
    public static final String ENROLL_GET_PRIORITY = "ENROLL_GET_PRIORITY";//定价信息
    //------Bundle----
    public static final String COURSEINFO_DESCRIPTION = "courseinfo_description";//简介
    public static final String COURSEINFO_SHARE_WEBLINK = "courseinfo_share_weblink";//分享uri
    public static final String COURSEINFO_SUMMARY = "courseinfo_summary";
    /**
     * These are event names, not Bundle fields. The three time-table events cover a time change,
     * an add and a delete of the current course.
     */
    public static final String EVENT_TIME_TABLE_CHANGE_TIME = "event_time_table_change_course_time";//会议通知，改动了时间
    public static final String EVENT_TIME_TABLE_ADD_COURSE = "event_time_table_add_course";//会议通知，收藏了当前课程
    public static final String EVENT_TIME_TABLE_DELETE_COURSE = "event_time_table_delete_course";//会议通知，删除了当前课程
    public static final String EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW = "EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW";//会议通知，刷新监听会议价格
    public static final String EVENT_PRE_DOWNLOAD_ALL = "EVENT_PRE_DOWNLOAD_ALL";//预下载提交下载

    public static final String CALENDAR_DATA = "CALENDAR_DATA";//是当前课程的日历信息

    /**
     * Both report keys have values prefixed video_, not videoresource_ like the drawable keys
     * above.
     */
    public static final String VIDEORESOURCE_REPORT_STATUS = "video_report_status";
    public static final String VIDEORESOURCE_REPORT_INTERVAL = "video_report_interval";
    public static final String TOP = "top";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    //============资源播放
    public static final String AUTO_PLAY = "auto_play";
    /**
     * Stored alongside AUTO_PLAY, as a separate entry.
     */
    public static final String AUTO_PLAY_MODE = "auto_play_mode";
    public static final String HAS_SECTION = "has_section";//合成结构下是否有小节
    //=============
    public static final String AVAILABLE_ACCESS_COUNT = "avaliable_access_count";
    public static final String TITLE = "title";

    public static final String DIALOG_HEIGHT = "dialog_height";
    public static final String DOWNLOAD_TASK = "download_task";
    public static final String LOCATION = "location";
    public static final String BEFORE_ACTION_EVENT = "before_action_event";
    public static final String CHANGE_BEFORE_ACTION_EVENT = "change_before_action_event";
    /**
     * Catalog first, last and locate entries each pair a resource key with a _TYPE key, except the
     * first-study resource, which has no type key.
     */
    public static final String COURSECATALOG_FIRST_STUDY_RESOURCE = "courseCatalog_first_study_resource";
    public static final String COURSECATALOG_LAST_STUDY_RESOURCE = "courseCatalog_last_study_resource";
    public static final String COURSECATALOG_LAST_STUDY_RESOURCE_TYPE = "courseCatalog_last_study_resource_type";
    public static final String COURSECATALOG_LOCATE_STUDY_RESOURCE = "courseCatalog_locate_study_resource";
    public static final String COURSECATALOG_LOCATE_STUDY_RESOURCE_TYPE = "courseCatalog_locate_study_resource_type";
    public static final String PLAYER_LOCAL_RESOURCE = "player_local_resource";
    public static final String BIZ_VIEW_CONFIG = "biz_view_config";
    public static final String LIMIT_ACCESS_COUNT = "limit_access_count";
    public static final String REGIST_NUM = "regist_num";
    /**
     * Another unprefixed camelCase value, like allVisitorMode on the next key.
     */
    public static final String TAB_TITLE = "tabTitle";
    public static final String COURSEINFO_ALL_VISITOR_MODE = "allVisitorMode";

    public static final String CUSTOM_TYPE = "business_course";
    public static final String BKEY_EXERCISE_CLASS = "exerciseClass";
    public static final String BKEY_EXERCISE_PROVIDER = "exercise_provider";
    public static final String CONTEXT = "context";

    public static final String RES_INTRO = "res_intro";

    /**
     * Both voucher keys use plain snake_case values with no course prefix.
     */
    public static final String COURSEINFO_HAS_ENROLL_VOUCHER = "has_enroll_voucher";
    public static final String COURSEINFO_CAN_SCAN_USER_ENROLL_VOUCHER = "can_scan_user_enroll_voucher";

    public static final String FRAGEMENT_ACTIVITY = "fragment_activity";

}
