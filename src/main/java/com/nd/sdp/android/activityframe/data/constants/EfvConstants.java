/*
 * String constants shared across the program: parameter keys, assist type values, a seek status
 * key, background play keys and two event names. The class holds no state and no logic, so callers
 * must use these exact strings when building or reading parameter maps.
 */
package com.nd.sdp.android.activityframe.data.constants;

public class EfvConstants {
    /**
     * Keys are case-sensitive strings whose values can differ from the constant names, such as
     * TENANT_FORMAT_CODE holding tenantCfgFormatCode.
     */
    public static final String TYPE = "type";
    public static final String CMP_PLAY_VIDEO = "playVideo";
    public static final String SHOW_LANGUAGE = "showLanguage";
    public static final String SHOW_SUBTITLE = "showSubtitle";
    public static final String START_POS = "startPos";
    public static final String TITLE = "title";
    public static final String VIDEO_ID = "videoId";
    public static final String CONTAINER_ID = "containerId";
    public static final String TENANT_ID = "tenantId";
    public static final String TENANT_FORMAT_CODE = "tenantCfgFormatCode";
    public static final String ASSIST_PARAMS = "assistParams";
    public static final String VERSION = "version";

    /**
     * Here too the value differs from the name, for example REPORT_INTERVAL holds
     * processReportInterval and REPORT_MODE holds processReportMode.
     */
    public static final String BEGIN_POS = "beginPos";
    public static final String CURRENT_POS = "currentPos";
    public static final String DURATION = "duration";
    public static final String REPORT_INTERVAL = "processReportInterval";
    public static final String REPORT_MODE = "processReportMode";

    /**
     * These four values share an elearning_ prefix, unlike the camelCase keys above them.
     */
    public static final String ASSIST_TYPE_NOTE = "elearning_note";
    public static final String ASSIST_TYPE_QA = "elearning_qa";
    public static final String ASSIST_TYPE_FEEDBACK = "elearning_feedback";
    public static final String ASSIST_TYPE_SHARE = "elearning_share";

    public static final String VIDEO_BREAKPOINTS = "breakpoints";

    //进度条拖动状态 0：拖动中；1：开始拖动时；2：结束拖动时；3：完成拖动后
    public static final String SEEK_STATUS = "seekStatus";

    /**
     * This value and VIDEO_CONFIG use snake_case, so they must be written exactly as given.
     */
    public static final String VIDEORESOURCE_DRAWABLE_POS = "video_drawable_pos";

    public static final String EXPERIENCE_POS = "experienceMaxPos";

    public static final String EXPERIENCING_TIP = "experiencingTip";
    public static final String EXPERIENCE_END_TIP = "experienceEndTip";

    public static final String DISPLAY_QUALITY = "displayQuality";

    public static final String AUDIO_BGP_STATUS = "audioBackgroundPlayStatus";
    public static final String VIDEO_BGP_STATUS = "videoBackgroundPlayStatus";

    public static final String VIDEO_CONFIG = "video_config";

    /**
     * The event names are upper-case strings, kept apart from the parameter keys above.
     */
    public static final String EVENT_REPORT_PROGRESS = "ELEARN_FULLVIDEO_PROCESS_REPORT";
    public static final String EVENT_INIT_COMPLETE = "ELEARN_FULLVIDEO_INIT_COMPLETE";

}
